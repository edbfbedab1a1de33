/* Stand-in for androidx.appcompat.app.AppCompatDelegateImpl (invented name): only its context. */
package app.core;

import android.content.Context;

public class CompatDelegateImpl extends CompatDelegate {
    public Context context;
}

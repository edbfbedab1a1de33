/* Stand-in for androidx.core's API-30 insets controller impl (obfuscated): c = its view. */
package androidx.core.view;

import android.view.View;

public class j0_2 {
    public Object c;

    public j0_2(View view) {
    }
}

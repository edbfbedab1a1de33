/* Stand-in for appcompat's MenuBuilder under its obfuscated name: the real class. */
package androidx.appcompat.view.menu;

import android.content.Context;

public class p_2 extends MenuBuilder {
    public p_2(Context context) {
        super(context);
    }
}

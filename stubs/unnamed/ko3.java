// Stand-in for androidx WindowInsetsControllerCompat's pre-API-30 implementation (obfuscated).
package unnamed;

import android.view.View;

public final class ko3 {
    public final View view;

    public ko3(View view) {
        this.view = view;
    }
}

// Stand-in for androidx WindowInsetsControllerCompat's API-30 implementation (obfuscated): d is its view.
package unnamed;

import android.view.View;

public final class yd2 {
    public View d;

    public yd2(View view) {
    }
}

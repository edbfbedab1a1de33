/* Stand-in for a library state owner (obfuscated r.f_2, not served): b_4 restores its saved state
 * (d = restore). */
package r;

import android.os.Bundle;

public class f_2 {
    public final Registry b_4 = new Registry();

    public static class Registry {
        public Bundle restored;

        public void d(Bundle state) {
            restored = state;
        }
    }
}

/* Stand-in for the Crashlytics report JSON encoder holder (obfuscated, not served): encodes nothing. */
package za;

import java.io.OutputStream;

public final class l_2 {
    public static final la.f_2 a = new la.f_2() {
        @Override
        public void g(Object value, OutputStream out) {
        }
    };

    private l_2() {
    }
}

/* Stand-in for the Mobile Ads logger (obfuscated e5.h_2, not served): d = error with a cause. */
package e5;

import android.util.Log;

public final class h_2 {
    private h_2() {
    }

    public static void d(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}

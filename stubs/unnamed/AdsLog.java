// Stand-in for the Mobile Ads logger (zzm).
package unnamed;

import android.util.Log;

public final class AdsLog {
    public static int level = Log.INFO;

    public static void debug(String message) {
        Log.d("Ads", message);
    }

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}

/* Stand-in for the ads logger (invented name logging.AdsLogger). */
package logging;

import android.util.Log;

public class AdsLogger {
    public static void info(String message) {
        Log.i("Ads", message);
    }

    public static void error(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}


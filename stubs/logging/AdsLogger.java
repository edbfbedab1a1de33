/* Stand-in for the ads logger (invented name logging.AdsLogger). */
package logging;

import android.util.Log;

import app.text.ChunkSplitter;

public class AdsLogger {
    public static void info(String message) {
        Log.i("Ads", message);
    }

    public static void error(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static final ChunkSplitter splitter = new ChunkSplitter();

    public static boolean isLoggable(int level) {
        return level >= 5 || Log.isLoggable("Ads", level);
    }

    public static void debug(String message) {
        Log.d("Ads", message);
    }
}

/* Stands in for a library's main-thread helper under the invented name util.ThreadUtil: one Handler
 * on the main looper. */
package util;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtil {
    private static Handler mainHandler;

    public static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}

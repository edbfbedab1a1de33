/*
 * Small logging and string helpers shared by the app: a message prefix plus the value or
 * throwable goes to the log under the caller's tag.
 */
package unnamed;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void logError(Throwable e, String message, String tag) {
        Log.e(tag, message + e);
    }

    public static void logError(String message, String tag, Throwable t) {
        Log.e(tag, message + t);
    }

    public static void logException(Throwable e, String message, String tag) {
        Log.e(tag, message + e);
    }

    public static void logFailure(String message, String tag, Throwable t) {
        Log.e(tag, message + t);
    }

    public static void warn(String message, String tag, Throwable t) {
        Log.w(tag, message + t);
    }

    public static void logValue(int value, String message, String tag) {
        Log.d(tag, message + value);
    }

    /** Joins the parts' texts in order, e.g. ("aviso-", "AVISO_D1") gives "aviso-AVISO_D1". */
    public static String concat(Object... parts) {
        return appendAll(parts).toString();
    }

    /** a + b + c, e.g. ("1,", "2", ",") gives "1,2,". */
    public static String join(String a, String b, String c) {
        return a + b + c;
    }

    public static StringBuilder appendAll(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb;
    }
}

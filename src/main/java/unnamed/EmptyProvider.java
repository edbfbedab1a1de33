/*
 * Non-fatal error reporting by place name (logged and recorded in the crash report), and
 * ensureInitialized, which a run of the periodic list update calls to note that its job is alive.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

public final class EmptyProvider {
    private EmptyProvider() {
    }

    public static void report(String where, Throwable t) {
        Log.w("EmptyProvider", where, t);
        CrashReporter.getInstance().recordException(t);
    }

    public static void logException(String where, Throwable t) {
        report(where, t);
    }

    public static void logError(String where, Throwable t) {
        report(where, t);
    }

    /** Debug line made from a format and one argument. */
    public static void logFormatted(String tag, String format, Object arg) {
        Log.d(tag, String.format(format, arg));
    }

    public static void ensureInitialized(Context context) {
        Preconditions.setSyncFlag(context, true);
    }
}

/*
 * Error helpers the build outlined: report(...) throws, as Kotlin's error()/require() do, and
 * logError records a non-fatal error in the log and the crash report.
 */
package unnamed;

import android.util.Log;

public final class ErrorReporter {
    private ErrorReporter() {
    }

    /** Fails with the message, e.g. an empty download body. */
    public static void report(String message) {
        throw new IllegalStateException(message);
    }

    /** Fails with message + value + the closing character, e.g. '.'. */
    public static void report(String message, String value, int closing) {
        throw new IllegalArgumentException(message + value + (char) closing);
    }

    public static void logError(String where, Throwable t) {
        Log.w(where, t);
        CrashReporter.getInstance().recordException(t);
    }
}

/*
 * FirebaseCrashlytics under another invented name used by CustomBroadcastReceiver: the same
 * reporter as unnamed.CrashReporter.
 */
package crash;

public final class CrashReporter {
    private CrashReporter() {
    }

    public static unnamed.CrashReporter getInstance() {
        return unnamed.CrashReporter.getInstance();
    }
}

/*
 * FirebaseCrashlytics under the app's invented name: maps the names the code calls onto the
 * (stand-in) Crashlytics API.
 */
package unnamed;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Each method forwards to FirebaseCrashlytics.getInstance(); aliases such as logException,
 * setString and setLongKey are not FirebaseCrashlytics methods.
 */
public class CrashReporter {
    private static final CrashReporter INSTANCE = new CrashReporter();

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    public void logException(Throwable throwable) {
        recordException(throwable);
    }

    public void log(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }

    public void setCustomKey(String key, String value) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }

    public void setString(String key, String value) {
        setCustomKey(key, value);
    }

    public void setStringKey(String key, String value) {
        setCustomKey(key, value);
    }

    public void setLong(String key, long value) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }

    public void setLongKey(String key, long value) {
        setLong(key, value);
    }
}

/* Stand-in for the Crashlytics logger (obfuscated, not served): b = debug, f = warning, to logcat. */
package t8;

import android.util.Log;

public final class d_2 {
    public static final d_2 a = new d_2();

    public void b(String message) {
        Log.d("FirebaseCrashlytics", message);
    }

    public void f(String message, Throwable error) {
        Log.w("FirebaseCrashlytics", message, error);
    }
}

// Stand-in for Firebase In-App Messaging's Logging helper (FIAM internal, not served).
package unnamed;

import android.util.Log;

public final class InAppLog {
    public static void debug(String message) {
        Log.d("FIAM.Headless", message);
    }

    public static void logError(String message) {
        Log.e("FIAM.Headless", message);
    }
}

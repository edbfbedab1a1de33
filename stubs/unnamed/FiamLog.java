// Stand-in for the Firebase In-App Messaging display logger (FIAM internal, not served).
package unnamed;

import android.util.Log;

public final class FiamLog {
    public static void logd(String message) {
        Log.d("FIAM.Display", message);
    }
}

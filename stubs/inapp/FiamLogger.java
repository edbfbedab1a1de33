/* Stand-in for Firebase In-App Messaging's display logger (library internal, invented name): writes to the debug log. */
package inapp;

import android.util.Log;

public final class FiamLogger {
    public static void log(String message) {
        Log.d("FIAM.Display", message);
    }
}

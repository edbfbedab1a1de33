/* Stand-in for the Firebase In-App Messaging logger (obfuscated, not served): p = debug log. */
package app.device;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    public static void p(String message) {
        Log.d("FIAM.Headless", message);
    }
}

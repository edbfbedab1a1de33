/* Stands in for an internal class of Firebase In-App Messaging (its debug logger, not served): writes to the debug log. */
package logging;

import android.util.Log;

public final class DebugLog {
    public static void debug(String message) {
        Log.d("FIAM.Headless", message);
    }
}

/* Stand-in for the platform API-28 helper (outlined TelecomManager call) under the invented name
 * calls.CallEnder: endCall maps onto TelecomManager.endCall. */
package calls;

import android.telecom.TelecomManager;

public final class CallEnder {
    @SuppressWarnings({"deprecation", "MissingPermission"})
    public static boolean endCall(TelecomManager telecomManager) {
        return telecomManager.endCall();
    }
}

/*
 * RoleManager and CallResponse calls for the call-screening role (API 29+): whether the role
 * exists on this device, whether the app holds it, and silencing a screened call.
 */
package unnamed;

import android.app.role.RoleManager;
import android.telecom.CallScreeningService;

public final class RoleHelper {

    public static boolean isRoleAvailable(RoleManager roleManager) {
        return roleManager.isRoleAvailable(RoleManager.ROLE_CALL_SCREENING);
    }

    public static boolean isRoleHeld(RoleManager roleManager) {
        return roleManager.isRoleHeld(RoleManager.ROLE_CALL_SCREENING);
    }

    public static void silenceCall(CallScreeningService.CallResponse.Builder builder) {
        builder.setSilenceCall(true);
    }
}

/*
 * The system request for the call-screening role (API 29+); its result comes back to the caller's
 * onActivityResult.
 */
package unnamed;

import android.app.role.RoleManager;
import android.content.Intent;

public final class RoleIntentFactory {
    private RoleIntentFactory() {
    }

    public static Intent createRequestRoleIntent(RoleManager roleManager) {
        return roleManager.createRequestRoleIntent(RoleManager.ROLE_CALL_SCREENING);
    }
}

/*
 * Permission check used by the settings screen: true when none of the permissions blocking needs
 * is missing (the same list MainActivity.showMissingPermissionsDialog offers to grant).
 */
package unnamed;

import obvovia.brivivan.MainActivity;

public final class ToStringHelper {
    private ToStringHelper() {
    }

    public static boolean hasRequiredPermissions(MainActivity activity) {
        return PermissionCatalog.missingPermissions(activity.getPermissionStates()).isEmpty();
    }
}

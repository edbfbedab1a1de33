/*
 * Whether the app holds every permission call blocking needs (PermissionCatalog.requiredPermissions).
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public final class BlockingPermissions {
    private BlockingPermissions() {
    }

    public static boolean allGranted(Context context) {
        for (String permission : PermissionCatalog.requiredPermissions) {
            if (PermissionHelper.checkPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** The permission that lets the app end a call (TelecomManager.endCall). */
    public static String answerCallsPermission() {
        return "android.permission.ANSWER_PHONE_CALLS";
    }
}

/* Stand-in for androidx.core.content.ContextCompat's permission check under the invented name
 * permissions.PermissionHelper: checkSelfPermission maps onto ContextCompat.checkSelfPermission. */
package permissions;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class PermissionHelper {
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}

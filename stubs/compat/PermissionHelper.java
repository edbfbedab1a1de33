/* Stand-in for androidx.core ContextCompat.checkSelfPermission and AppCompat's
 * AppLocalesStorageHelper.readLocales under the invented name compat.PermissionHelper. No locales
 * are stored by this build, so readStoredLocales answers an empty tag list. */
package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class PermissionHelper {
    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static String readStoredLocales(Context context) {
        return "";
    }
}

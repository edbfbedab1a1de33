/*
 * Static helpers. toStringHelper(self): the builder of a "ClassName{name=value, ...}" string
 * (Guava's MoreObjects.toStringHelper). hasBlacklistConsent: whether blocking is fully set up, so
 * the block list may be managed: every blocking permission granted and, from Android 10, the
 * call-screening role held (otherwise MainActivity.showBlacklistManagementConsent asks for them).
 * canUpdate: whether the activity can still show the spam-list update (alive, not finishing).
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import obvovia.brivivan.BSCallScreeningService;

public final class SettingsUtil {
    private SettingsUtil() {
    }

    public static ToStringBuilder toStringHelper(Object self) {
        return new ToStringBuilder(self.getClass().getSimpleName());
    }

    public static boolean canUpdate(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean hasBlacklistConsent(Context context) {
        return BlockingPermissions.allGranted(context)
                && (Build.VERSION.SDK_INT < 29 || BSCallScreeningService.isScreeningRoleHeld(context));
    }
}

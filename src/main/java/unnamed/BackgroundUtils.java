/*
 * Boot-time helpers: the periodic-update flag (see Preconditions) and whether the system lets the
 * app run background work.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

public final class BackgroundUtils {
    private BackgroundUtils() {
    }

    public static void setFlag(Context context, boolean scheduled) {
        Preconditions.setSyncFlag(context, scheduled);
    }

    /** False only when the user restricted the app's background activity (Android 9+). */
    public static boolean isBackgroundAllowed(Context context) {
        if (Build.VERSION.SDK_INT < 28) {
            return true;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am == null || !am.isBackgroundRestricted();
    }
}

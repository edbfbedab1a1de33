/*
 * Runtime-permission calls (ContextCompat / ActivityCompat) and notePermissionState, which reports
 * the notification permission state to analytics the way ReminderHelper does.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import obvovia.brivivan.ReminderHelper;

public final class PermissionHelper {
    private PermissionHelper() {
    }

    /**
     * Returns PERMISSION_GRANTED or PERMISSION_DENIED; ContextCompat also answers on devices older
     * than API 23.
     */
    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /**
     * The answer comes later, in the activity's onRequestPermissionsResult with the same
     * requestCode, not as a return value.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * The event carries a single key, "state", that is "granted" when
     * ReminderHelper.notificationsEnabled holds and "denied" otherwise.
     */
    public static void notePermissionState(Activity activity) {
        Bundle np = new Bundle();
        np.putString("state", ReminderHelper.notificationsEnabled(activity) ? "granted" : "denied");
        ReminderHelper.logAnalyticsEvent(activity, "NOTIF_PERMISSION_STATE", np);
    }
}

/*
 * Runtime-permission calls (ContextCompat / ActivityCompat) and notePermissionState, which records
 * the notification permission state and reports it to analytics when it changes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public static void notePermissionState(Activity activity) {
        String state = ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") == 0
                ? "granted" : "denied";
        SharedPreferences prefs = activity.getSharedPreferences(PreferencesHelper.getPrefsName(activity), 0);
        if (!state.equals(prefs.getString("estadoPermisoNotificaciones", null))) {
            prefs.edit().putString("estadoPermisoNotificaciones", state).apply();
            Bundle bundle = new Bundle();
            bundle.putString("state", state);
            FirebaseAnalytics.getInstance(activity).logEvent("NOTIF_PERMISSION_STATE", bundle);
        }
    }
}

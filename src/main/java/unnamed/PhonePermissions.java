/*
 * Gives the phone permission set for the running API level and checks whether all of it is
 * granted; areGranted walks required(), so the check always matches the list.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/** The phone permissions the app needs to end calls (the set onboarding asks for with request 42). */
public final class PhonePermissions {
    private PhonePermissions() {
    }

    public static String[] required() {
        // ANSWER_PHONE_CALLS exists only from API 28, so older devices get just READ_PHONE_STATE.
        if (Build.VERSION.SDK_INT >= 28) {
            return new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.READ_CALL_LOG};
        }
        return new String[]{Manifest.permission.READ_PHONE_STATE};
    }

    public static boolean areGranted(Context context) {
        for (String permission : required()) {
            // Stops at the first permission not granted.
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }
}

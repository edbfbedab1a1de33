/*
 * Positive buttons of MainActivity's permission dialogs. Kind 0 (notifications rationale, "Next")
 * asks for POST_NOTIFICATIONS with request code 12; kind 1 ("go to settings") opens the app's
 * system settings page.
 */
package unnamed;

import android.content.DialogInterface;

import obvovia.brivivan.MainActivity;

public final class SettingsDialogListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final MainActivity activity;

    public SettingsDialogListener(MainActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                PermissionHelper.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 12);
                return;
            default:
                activity.openAppSettingsSafely();
                return;
        }
    }
}

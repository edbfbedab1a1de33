/*
 * OK button of the SMS permission notice (MainActivity.showSmsPermissionDialog): closes the notice,
 * and also the activity when finishOnAccept is true.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

public final class SmsDialogClickListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final Boolean finishOnAccept;
    public final Activity activity;

    public SmsDialogClickListener(Boolean finishOnAccept, Activity activity, byte kind) {
        this.kind = kind;
        this.finishOnAccept = finishOnAccept;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (finishOnAccept) {
            activity.finish();
        }
    }
}

/*
 * Handles a dialog button for MainActivity according to a fixed action code. Code 0 opens the
 * system screen for this package's overlay permission. Any other code resumes the startup flow and
 * dismisses the dialog.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import obvovia.brivivan.MainActivity;

public final class DialogActionListener implements DialogInterface.OnClickListener {

    public final int action;
    public final MainActivity activity;

    public DialogActionListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + this.activity.getPackageName()));
                intent.addCategory("android.intent.category.DEFAULT");
                // The result comes back to the activity under request code 1234, so the activity's
                // result handling has to check for that same number.
                this.activity.startActivityForResult(intent, 1234);
                break;
            default:
                this.activity.continueStartupFlow();
                dialog.dismiss();
                break;
        }
    }
}

/*
 * Dialog button listener with two behaviours chosen by the constructor: the MainActivity
 * constructor marks the first run as done, and the no-argument constructor dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.google.firebase.analytics.FirebaseAnalytics;

import obvovia.brivivan.MainActivity;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

    public final byte kind;

    public DialogDismissListener() {
        this.kind = (byte) 1;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Kind 0 calls MainActivity.markFirstRunDone and does not call dismiss itself. Kind 1 only
        // dismisses the dialog.
        switch (this.kind) {
            case 0:
                MainActivity.markFirstRunDone();
                break;
            default:
                FirebaseAnalytics firebaseAnalytics = MainActivity.analytics;
                dialogInterface.dismiss();
                break;
        }
    }

    /**
     * Only the kind is kept; the mainActivity argument is not stored.
     */
    public DialogDismissListener(MainActivity mainActivity) {
        this.kind = (byte) 0;
    }
}

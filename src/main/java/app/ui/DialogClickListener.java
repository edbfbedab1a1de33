/*
 * Closes a j.i_2 dialog when a view is clicked. The kind code only decides the call: kinds 1 and 7
 * call cancel(), and every other kind calls dismiss().
 */
package app.ui;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import obvovia.brivivan.MainActivity;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final j.i_2 dialog;

    public DialogClickListener(j.i_2 dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    /**
     * Kinds 0, 2 to 6 and the default all behave the same, so a new kind needs a case only if it
     * must cancel instead of dismiss.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        j.i_2 dialog = this.dialog;
        switch (this.kind) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.cancel();
                return;
            case 2:
                dialog.dismiss();
                return;
            case 3:
                dialog.dismiss();
                return;
            case 4:
                dialog.dismiss();
                return;
            case 5:
                dialog.dismiss();
                return;
            case 6: {
                FirebaseAnalytics analytics = MainActivity.analytics;
                dialog.dismiss();
                return;
            }
            case 7:
                dialog.cancel();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}

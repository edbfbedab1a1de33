/*
 * Dismisses a ReportDialog and then runs an optional action; mode 0 also removes the premium
 * dialog's paywall source first.
 */
package app.ui;

import android.view.View;

import app.core.ReportDialog;

// Dismisses the dialog, then runs the action if one is set.
public final class DismissDialogClickListener implements View.OnClickListener {
    public final ReportDialog dialog;
    public final Runnable action;
    public final int mode;

    public DismissDialogClickListener(ReportDialog dialog, Runnable action, int mode) {

        this.mode = mode;
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            // Mode 0 runs the action without a null check, so it needs a non-null action; other
            // modes accept null.
            case 0:
                PaywallTracker.removeSource("premium_cta_dialog");
                dialog.dismiss();
                this.action.run();
                return;
            default:
                dialog.dismiss();
                if (this.action != null) {
                    this.action.run();
                    return;
                }
                return;
        }
    }
}

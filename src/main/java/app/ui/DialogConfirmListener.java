/*
 * Confirm listener for a bug report dialog: a click hands the stored key and value to
 * BugReportDialog.sendBugReport and only then dismisses the ReportDialog, so an exception from the
 * send leaves the dialog open.
 */
package app.ui;

import android.content.DialogInterface;

import app.core.ReportDialog;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final BugReportDialog owner;
    public final String key;
    public final String value;
    public final ReportDialog dialog;

    public DialogConfirmListener(BugReportDialog bugReportDialog, String key, String value, ReportDialog dialog) {
        this.owner = bugReportDialog;
        this.key = key;
        this.value = value;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.owner.sendBugReport(this.key, this.value);
        this.dialog.dismiss();
    }
}

/*
 * Cancel listener of the premium dialogs: the same roles as app.ui.CancelAction
 * (kind 0 AddManually, 2 the list screen, 5 TimeRangeList), to which it hands the cancel.
 */
package unnamed;

import android.content.DialogInterface;

import app.ui.CancelAction;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final CancelAction action;

    public CancelListener(Object target, byte kind) {
        this.action = new CancelAction(kind, target);
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        action.onCancel(dialog);
    }
}

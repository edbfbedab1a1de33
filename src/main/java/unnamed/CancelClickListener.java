/*
 * Cancel button of MainActivity's dialogs (kind 9: missing permissions, kind 5: import lists):
 * closes the dialog and changes nothing.
 */
package unnamed;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final byte kind;

    public CancelClickListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

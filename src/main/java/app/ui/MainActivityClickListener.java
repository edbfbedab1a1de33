/*
 * Sends a dialog button click to MainActivity.onDialogConfirmed(), whichever button was pressed
 * and whichever dialog it came from.
 */
package app.ui;

import android.content.DialogInterface;

import obvovia.brivivan.MainActivity;

public final class MainActivityClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        MainActivity.onDialogConfirmed();
    }
}

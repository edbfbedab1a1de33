/*
 * Relays a multi-choice dialog's events to a GetBlockingTimeDate fragment. Each checkbox toggle
 * writes its checked state into the fragment's selectedDays array at the tapped item's index. Only
 * the positive button makes the fragment rebuild its weekday text.
 */
package app.ui;

import android.content.DialogInterface;

import obvovia.brivivan.GetBlockingTimeDate;

public final class BlockingTimeDialogListener implements DialogInterface.OnClickListener, DialogInterface.OnMultiChoiceClickListener {
    public final GetBlockingTimeDate fragment;

    public BlockingTimeDialogListener(GetBlockingTimeDate getBlockingTimeDate) {
        this.fragment = getBlockingTimeDate;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The weekday text updates only on confirm.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            this.fragment.updateWeekdayText();
        }
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
        this.fragment.selectedDays[which] = isChecked;
    }
}

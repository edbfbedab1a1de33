/*
 * Handles confirmation of a whole-country entry in AddManually. It logs the confirmation,
 * dismisses the dialog, and reruns the fragment's onClick with prefixConfirmed set.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;

import obvovia.brivivan.AddManually;

public final class WholeCountryConfirmListener implements DialogInterface.OnClickListener {
    public final AddManually fragment;
    public final String      number;
    public final View        view;

    public WholeCountryConfirmListener(AddManually fragment, String number, View view) {
        this.fragment = fragment;
        this.number = number;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        View v = view;
        AddManually frag = fragment;
        String num = number;
        frag.logWildcardEvent("whole_country_confirmed", num);
        dialog.dismiss();
        if (!num.equals(frag.entryEditText.getText().toString())) return;
        frag.prefixConfirmed = true;
        // This is reached only while the entry text still equals the confirmed number. The finally
        // resets prefixConfirmed even if onClick throws, so the flag is set only for this one
        // call.
        try {
            frag.onClick(v);
        } finally {
            frag.prefixConfirmed = false;
        }
    }
}

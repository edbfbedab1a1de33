/*
 * Handles a click that appends a ? wildcard to the number typed on the AddManually screen. The
 * dialog is dismissed first. When premium is not required or premiumChecked is set, the wildcard
 * is added unless the limit from RemoteConfig has been reached; otherwise the premium dialog is
 * shown.
 */
package app.ui;

import android.content.Context;
import android.util.Log;
import android.view.View;

import app.core.ReportDialog;
import obvovia.brivivan.AddManually;
import obvovia.brivivan.R;
import unnamed.RemoteConfig;
import unnamed.UiHelper;

public final class WildcardClickListener implements View.OnClickListener {

    public final AddManually screen;

    public final ReportDialog dialog;

    public final boolean premiumRequired;

    public final boolean premiumChecked;

    public WildcardClickListener(AddManually screen, ReportDialog dialog, boolean premiumRequired, boolean premiumChecked) {
        this.screen = screen;
        this.dialog = dialog;
        this.premiumRequired = premiumRequired;
        this.premiumChecked = premiumChecked;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        boolean required = this.premiumRequired;
        boolean checked = this.premiumChecked;
        AddManually addManually = this.screen;
        // A false premiumRequired lets the wildcard through whatever premiumChecked holds.
        if (!required || checked) {
            // This statement allows the AddManually Activity to introduce a wild card in the number to add
            Log.d("AddManually", "Allowing wildcard insertion");
            String trim = this.screen.entryEditText.getText().toString();
            String replace = trim.replace("?", "");
            // The number of ? marks is the length lost by removing them: "12??" against "12" gives
            // 2, so a limit of 3 allows one more and a limit of 2 shows the alert.
            if (trim.length() - replace.length() < RemoteConfig.getInstance().getLong("WILDCARD_ANDROID_MAX_NUMBER")) {
                this.screen.entryEditText.setText(trim + "?");
                AddManually target = this.screen;
                // The cursor is moved to the end so further typing follows the new wildcard.
                target.entryEditText.setSelection(target.entryEditText.getText().length());
                return;
            }
            addManually.logWildcardEvent("too_many_wildcards", this.screen.entryEditText.getText().toString());
            UiHelper.withActivity(addManually.m());
            UiHelper.showAlert(addManually.getString(R.string.max_wildcard_in_number));

            return;
        }
        // Reaching here means premium is required and not checked; the premium dialog is given an
        // AddManuallyTask built with 2.
        addManually.logWildcardEvent("premium_gate", this.screen.entryEditText.getText().toString());

        Log.d("AddManually", "Showing Premium Paywall for Wildcard");
        addManually.showPremiumDialog(new AddManuallyTask(addManually, 2));
    }
}

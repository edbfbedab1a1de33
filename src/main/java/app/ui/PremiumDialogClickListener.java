/*
 * Handles the two buttons of the premium offer dialog shown over TimeRangeList: mode 0 accepts and
 * any other mode declines, and both dismiss the dialog.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import app.core.ReportDialog;
import unnamed.NavigationHelper;
import unnamed.PremiumAnalytics;
import obvovia.brivivan.R;
import obvovia.brivivan.TimeRangeList;

public final class PremiumDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final TimeRangeList timeRangeList;
    public final ReportDialog dialog;

    public PremiumDialogClickListener(TimeRangeList timeRangeList, ReportDialog dialog, int i) {
        this.mode = i;
        this.timeRangeList = timeRangeList;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            // Accepting removes the paywall source, dismisses the dialog, and navigates to the
            // base fragment with tabNumber 3.
            case 0: {
                PremiumAnalytics.removeSource("premium_cta_dialog");
                this.dialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putInt("tabNumber", 3);
                NavigationHelper.findNavController(this.timeRangeList.a0).navigate(R.id.action_timeRangeList_to_BaseFragment, bundle);
                return;
            }
            // Declining logs a "declined" result for the premium_cta_dialog source, then
            // dismisses.
            default: {
                PremiumAnalytics.logResult(this.timeRangeList.p(), "premium_cta_dialog", "declined");
                this.dialog.dismiss();
                return;
            }
        }
    }
}

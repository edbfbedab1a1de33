/*
 * Rate-later handler: it logs the click, dismisses the RatingDialog, calls
 * BlacklistSettings.remindLater with the dialog's activity, and reports LATER_CHOSSEN to the
 * dialog's listener.
 */
package daltetro.rateme;

import android.util.Log;
import android.view.View;
import dialogs.RatingDialog;
import settings.BlacklistSettings;

/**
 * Listener to operate with a "Rate Later" button from the RatingDialog.
 */
public final class LaterClickListener implements View.OnClickListener {
    public final RatingDialog ratingDialog;

    public LaterClickListener(RatingDialog ratingDialog) {
        this.ratingDialog = ratingDialog;
    }

    @Override
    public void onClick(View v) {
        int requestCode = RatingDialog.requestCode;
        Log.d("c", "later click");

        RatingDialog dialog = ratingDialog;
        // dismissAllowingStateLoss lets the dismissal proceed even after the host has saved its
        // state.
        dialog.dismissAllowingStateLoss();
        BlacklistSettings.remindLater(dialog.getActivity());

        OnRatingListener onRatingListener = dialog.onRatingListener;
        float rating = dialog.ratingBar.getRating();
        onRatingListener.onRatingAction(OnRatingListener.RatingAction.LATER_CHOSSEN);
    }
}

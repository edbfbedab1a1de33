/*
 * Never-rate handler: it logs the click, calls BlacklistSettings.optOut with the dialog's
 * activity, reports NEVER_CHOSSEN to the dialog's listener, and dismisses the dialog last.
 */
package daltetro.rateme;

import android.util.Log;
import android.view.View;
import dialogs.RatingDialog;
import settings.BlacklistSettings;

/**
 * Listener to operate with a "Never Rate" button from the RatingDialog.
 */
public final class NeverClickListener implements View.OnClickListener {
    public final RatingDialog ratingDialog;

    public NeverClickListener(RatingDialog ratingDialog) {
        this.ratingDialog = ratingDialog;
    }

    @Override
    public void onClick(View v) {
        int requestCode = RatingDialog.requestCode;
        Log.d("c", "never click");

        RatingDialog dialog = ratingDialog;
        BlacklistSettings.optOut(dialog.getActivity());

        OnRatingListener onRatingListener = dialog.onRatingListener;
        float rating = dialog.ratingBar.getRating();
        onRatingListener.onRatingAction(OnRatingListener.RatingAction.NEVER_CHOSSEN);

        // Dismissed only after the callback, so the listener runs while the dialog is still
        // showing, unlike the later and close handlers.
        dialog.dismissAllowingStateLoss();
    }
}

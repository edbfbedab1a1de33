/*
 * Close handler for a RatingDialog. It dismisses the dialog allowing state loss, calls
 * BlacklistSettings.remindLater with the dialog's activity, then reports DISMISSED_WITH_CROSS to
 * the listener held by the dialog.
 */
package daltetro.rateme;

import android.view.View;
import dialogs.RatingDialog;
import settings.BlacklistSettings;

/**
 * Listener to operate with the close button from the RatingDialog.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final RatingDialog ratingDialog;

    public DismissClickListener(RatingDialog ratingDialog) {
        this.ratingDialog = ratingDialog;
    }

    @Override
    public void onClick(View v) {
        RatingDialog dialog = ratingDialog;

        dialog.dismissAllowingStateLoss();
        BlacklistSettings.remindLater(dialog.getActivity());

        OnRatingListener onRatingListener = dialog.onRatingListener;
        float rating = dialog.ratingBar.getRating();
        // RatingDialogBuilder supplies a do-nothing listener by default, so this call works unless
        // the dialog's listener was set to null.
        onRatingListener.onRatingAction(OnRatingListener.RatingAction.DISMISSED_WITH_CROSS);
    }
}

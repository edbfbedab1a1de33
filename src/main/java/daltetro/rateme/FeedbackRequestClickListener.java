/*
 * Click handler for a RatingDialog that branches on the dialog's feedbackByEmailEnabled flag. When
 * the flag is set, it copies the feedback email, app name, colours, icon, current rating and
 * listener into a Bundle, shows a new FeedbackDialog with those arguments, and dismisses the
 * rating dialog. When it is not set, the handler just dismisses the dialog and reports LOW_RATING.
 * Both branches end with BlacklistSettings.optOut for the dialog's activity.
 */
package daltetro.rateme;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import dialogs.FeedbackDialog;
import dialogs.RatingDialog;
import settings.BlacklistSettings;

/**
 * Listener to operate with a "No" button from the RatingDialog.
 */
public final class FeedbackRequestClickListener implements View.OnClickListener {
    public final RatingDialog ratingDialog;

    public FeedbackRequestClickListener(RatingDialog ratingDialog) {
        this.ratingDialog = ratingDialog;
    }

    @Override
    public void onClick(View v) {
        RatingDialog dialog = ratingDialog;
        if (dialog.feedbackByEmailEnabled) {
            String email = dialog.feedbackEmail;
            String appName = dialog.appName;
            int dialogTitleColor = dialog.dialogTitleColor;
            int dialogColor = dialog.dialogColor;
            int headerTextColor = dialog.headerTextColor;
            int textColor = dialog.textColor;
            int iconResId = dialog.iconResId;
            int buttonTextColor = dialog.buttonTextColor;
            int dividerColor = dialog.dividerColor;
            int buttonBgColor = dialog.buttonBgColor;
            float rating = dialog.ratingBar.getRating();
            OnRatingListener onRatingListener = dialog.onRatingListener;
            FeedbackDialog feedbackDialog = new FeedbackDialog(0);
            // These keys must match what FeedbackDialog reads back; for example, a rating of 2.5
            // stored here under get-rating is what FeedbackCancelClickListener reads.
            Bundle args = new Bundle();
            args.putString("email", email);
            args.putString("app-name", appName);
            args.putInt("dialog-title-color", dialogTitleColor);
            args.putInt("dialog-color", dialogColor);
            args.putInt("header-text-color", headerTextColor);
            args.putInt("text-color", textColor);
            args.putInt("icon", iconResId);
            args.putInt("button-text-color", buttonTextColor);
            args.putInt("button-bg-color", buttonBgColor);
            args.putInt("color-title-divider", dividerColor);
            args.putFloat("get-rating", rating);
            // The listener travels as a Parcelable, which OnRatingListener extends; the default
            // listener comes back as a fresh instance through its creator. In this branch no
            // action is reported to the listener directly.
            args.putParcelable("on-action-listener", onRatingListener);
            feedbackDialog.setArguments(args);
            feedbackDialog.show(dialog.getFragmentManager(), "feedbackByEmailEnabled");
            dialog.dismissAllowingStateLoss();
            int requestCode = RatingDialog.requestCode;
            Log.d("c", "No: open the feedback dialog");
        } else {
            dialog.dismissAllowingStateLoss();

            OnRatingListener onRatingListener = dialog.onRatingListener;
            float rating = dialog.ratingBar.getRating();
            onRatingListener.onRatingAction(OnRatingListener.RatingAction.LOW_RATING);
        }
        // Reached from both branches, after the rating dialog has been dismissed.
        BlacklistSettings.optOut(dialog.getActivity());
    }
}

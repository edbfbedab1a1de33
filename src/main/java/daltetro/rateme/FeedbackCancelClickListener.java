/*
 * Cancel handler for a FeedbackDialog: it dismisses the dialog, reports
 * LOW_RATING_REFUSED_TO_GIVE_FEEDBACK to the dialog's listener, then logs the cancellation.
 */
package daltetro.rateme;

import android.util.Log;
import android.view.View;
import dialogs.FeedbackDialog;

/**
 * Listener to operate with a "Cancel" button from the FeedbackDialog.
 */
public final class FeedbackCancelClickListener implements View.OnClickListener {
  public final FeedbackDialog feedbackDialog;

  public FeedbackCancelClickListener(FeedbackDialog feedbackDialog) {
    this.feedbackDialog = feedbackDialog;
  }

  @Override
  public void onClick(View v) {
    feedbackDialog.dismiss();

    OnRatingListener onRatingListener = feedbackDialog.onRatingListener;
    // Reads the rating that FeedbackRequestClickListener stored under get-rating; Bundle.getFloat
    // yields 0 if the key is absent.
    float rating = feedbackDialog.getArguments().getFloat("get-rating");
    onRatingListener.onRatingAction(
        OnRatingListener.RatingAction.LOW_RATING_REFUSED_TO_GIVE_FEEDBACK);
    int requestCode = FeedbackDialog.requestCode;
    Log.d("a", "Canceled the feedback dialog");
  }
}

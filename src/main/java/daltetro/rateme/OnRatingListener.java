package daltetro.rateme;

import android.os.Parcelable;

/**
 * The listener for different actions you might want to do in the rating dialog.
 * <p>
 * Defines the possible actions that can occur in the rating dialog.
 */
public interface OnRatingListener extends Parcelable {
  /**
   * Parcelable so a listener can be put in a dialog's argument Bundle, as
   * FeedbackRequestClickListener does.
   */
  void onRatingAction(RatingAction ratingAction);

  enum RatingAction {
    HIGH_RATING_WENT_TO_GOOGLE_PLAY, LOW_RATING_GAVE_FEEDBACK, LOW_RATING_REFUSED_TO_GIVE_FEEDBACK,
    LOW_RATING,
    DISMISSED_WITH_CROSS, LATER_CHOSSEN, NEVER_CHOSSEN, SHARED_APP;
  }
}

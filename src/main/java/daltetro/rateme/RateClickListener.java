/*
 * Rate-now handler: it dismisses the RatingDialog and opens the app's store page. It then logs,
 * calls BlacklistSettings.optOut with the dialog's activity, and reports
 * HIGH_RATING_WENT_TO_GOOGLE_PLAY to the dialog's listener.
 */
package daltetro.rateme;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import dialogs.RatingDialog;
import settings.BlacklistSettings;

/**
 * Listener to operate with a "Rate now" button from the RatingDialog.
 */
public final class RateClickListener implements View.OnClickListener {
    public final RatingDialog ratingDialog;

    public RateClickListener(RatingDialog ratingDialog) {
        this.ratingDialog = ratingDialog;
    }

    @Override
    public void onClick(View v) {
        RatingDialog dialog = ratingDialog;
        dialog.dismissAllowingStateLoss();
        int requestCode = RatingDialog.requestCode;

        /* Yes: Go to the Google Play Store */
        try {
            // The market-scheme URI is tried first. If no installed activity handles it,
            // startActivity throws ActivityNotFoundException and the web store page opens instead.
            // Both URIs end with id= followed by the dialog's packageName.
            dialog.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + dialog.packageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            dialog.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("https://play.google.com/store/apps/details?id="
                            + dialog.packageName)));
        }

        int logCode = RatingDialog.requestCode;
        Log.d("c", "Yes: open the Google Play Store");
        BlacklistSettings.optOut(dialog.getActivity());

        OnRatingListener onRatingListener = dialog.onRatingListener;
        float rating = dialog.ratingBar.getRating();
        onRatingListener.onRatingAction(
                OnRatingListener.RatingAction.HIGH_RATING_WENT_TO_GOOGLE_PLAY);
    }
}

/*
 * Share handler: it builds an ACTION_SEND intent of type text/plain that carries the app's
 * market-scheme store link, starts it from the RatingDialog, logs, and reports SHARED_APP to the
 * dialog's listener. Unlike the other handlers for this dialog, it neither dismisses the dialog
 * nor calls BlacklistSettings, so the dialog stays open after sharing.
 */
package daltetro.rateme;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import dialogs.RatingDialog;

/**
 * Listener to operate with a "Share" button from the RatingDialog.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final RatingDialog ratingDialog;

    public ShareClickListener(RatingDialog ratingDialog) {
        this.ratingDialog = ratingDialog;
    }

    @Override
    public void onClick(View v) {
        RatingDialog dialog = ratingDialog;

        String currentPackageName = dialog.packageName;
        Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_SEND);
        try {
            // The shared text ends with id= followed by the dialog's packageName.
            intent.putExtra(Intent.EXTRA_TEXT,
                    "market://details?id=" + currentPackageName);
        } catch (android.content.ActivityNotFoundException anfe) {
            intent.putExtra(Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id="
                            + currentPackageName);
        }
        intent.setType("text/plain");
        // With only the action and type set, the system picks the receiving app; if no activity
        // accepts text/plain, startActivity throws ActivityNotFoundException out of onClick.
        dialog.startActivity(intent);
        int requestCode = RatingDialog.requestCode;
        Log.d("c", "Share the application");

        OnRatingListener onRatingListener = dialog.onRatingListener;
        float rating = dialog.ratingBar.getRating();
        onRatingListener.onRatingAction(OnRatingListener.RatingAction.SHARED_APP);
    }
}

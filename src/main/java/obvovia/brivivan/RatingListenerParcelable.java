/*
 * Turns the rateme dialog's chosen action into an analytics event; it writes nothing to a Parcel,
 * so CREATOR can rebuild it without data.
 */
package obvovia.brivivan;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import daltetro.rateme.OnRatingListener;

import unnamed.RatingCreator;

/**
 * Listener parcelable de rateme que registra en analítica la acción elegida por el usuario.
 */
public class RatingListenerParcelable implements OnRatingListener, Parcelable {

    /**
     * Cross dismissal, later and never all log USER_SKIP_RATE_APP, and SHARED_APP logs
     * USER_SHARE_APP; other actions log nothing. Any Throwable, such as one from a null
     * MainActivity.analytics, is logged as a warning instead of propagating.
     */
    @Override
    public final void onRatingAction(RatingAction ratingAction) {
        try {
            if (ratingAction == OnRatingListener.RatingAction.DISMISSED_WITH_CROSS
                    || ratingAction == OnRatingListener.RatingAction.LATER_CHOSSEN
                    || ratingAction == OnRatingListener.RatingAction.NEVER_CHOSSEN) {
                MainActivity.analytics.logEvent("USER_SKIP_RATE_APP", null);
            } else if (ratingAction == OnRatingListener.RatingAction.SHARED_APP) {
                MainActivity.analytics.logEvent("USER_SHARE_APP", null);
            }
        } catch (Throwable t) {
            Log.w("RateListener", "onRating logging failed", t);
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // sin estado propio que escribir
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<RatingListenerParcelable> CREATOR = new RatingCreator((byte) 15);

}

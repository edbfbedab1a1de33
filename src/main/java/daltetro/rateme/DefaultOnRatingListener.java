package daltetro.rateme;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A default implementation of a {@link OnRatingListener}. Does nothing.
 */
class DefaultOnRatingListener implements OnRatingListener {

  @Override
  public void onRatingAction(RatingAction ratingAction) {
    // Empty
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes nothing, because the creator builds a fresh instance without reading the parcel.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Empty
  }

  public DefaultOnRatingListener() {
  }

  public static final Parcelable.Creator CREATOR = new DefaultOnRatingListenerCreator();
}

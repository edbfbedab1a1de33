/*
 * Parcel creator that ignores the parcel and returns a fresh DefaultOnRatingListener, because that
 * listener writes no state; arrays come back sized but filled with nulls.
 */
package daltetro.rateme;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A default creator for {@link DefaultOnRatingListener}.
 */
public final class DefaultOnRatingListenerCreator implements Parcelable.Creator {

  @Override
  public Object createFromParcel(Parcel source) {
    return new DefaultOnRatingListener();
  }

  @Override
  public Object[] newArray(int size) {
    return new DefaultOnRatingListener[size];
  }
}

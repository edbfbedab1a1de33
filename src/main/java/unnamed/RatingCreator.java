/*
 * Parcelable.Creator of the app's parcelables; the kind picks the class: 15 the rate-dialog
 * listener (RatingListenerParcelable, which carries no state), 18 SpamNumber.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import obvovia.brivivan.RatingListenerParcelable;
import obvovia.brivivan.SpamNumber;

public final class RatingCreator implements Parcelable.Creator {
    public final byte kind;

    public RatingCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        switch (kind) {
            case 15:
                return new RatingListenerParcelable();
            default:
                return new SpamNumber(in);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 15:
                return new RatingListenerParcelable[size];
            default:
                return new SpamNumber[size];
        }
    }
}

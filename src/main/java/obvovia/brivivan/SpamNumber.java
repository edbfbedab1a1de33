/*
 * Immutable record of one phone number flagged as spam: a verified byte, category names, and
 * report and complaint counts, which getLevel ranks. It is written to a Parcel in the fixed order
 * number, verified, categories, reports, complaints, and the Parcel constructor reads in that same
 * order, so both sides must change together.
 */
package obvovia.brivivan;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.RatingCreator;

public class SpamNumber implements Parcelable {

    public final String phoneNumber;

    public final byte verified;

    public final String[] categories;

    public final int reports;

    public final int complaints;

    public enum Level { CONFIRMED, SUSPICIOUS, UNKNOWN }

    /**
     * Both counts start at zero, so a number built this way is CONFIRMED when verified is 1 and
     * UNKNOWN otherwise.
     */
    public SpamNumber(String phoneNumber, byte verified, String[] categories) {
        this(phoneNumber, verified, categories, 0, 0);
    }

    public SpamNumber(String phoneNumber, byte verified, String[] categories, int reports, int complaints) {
        this.phoneNumber = phoneNumber;
        this.verified    = verified;
        this.categories  = categories;
        this.reports     = reports;
        this.complaints  = complaints;
    }

    public SpamNumber(Parcel in) {

        this.phoneNumber = in.readString();

        this.verified = in.readByte();

        this.categories = in.createStringArray();

        this.reports    = in.readInt();
        this.complaints = in.readInt();
    }

    /**
     * Only verified == 1 is confirmed; any other byte falls through to the counts. For example,
     * verified 0 with reports 0 and complaints 3 gives SUSPICIOUS.
     */
    public Level getLevel() {
        if (verified == 1) return Level.CONFIRMED;
        if (complaints > 0 || reports > 0) return Level.SUSPICIOUS;
        return Level.UNKNOWN;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phoneNumber);
        dest.writeByte(verified);
        dest.writeStringArray(categories);
        dest.writeInt(reports);
        dest.writeInt(complaints);
    }

    public static final Creator<SpamNumber> CREATOR = new RatingCreator((byte) 18);
}

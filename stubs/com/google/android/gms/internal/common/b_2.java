/* Stand-in for a Google Play services internal (obfuscated) that VerificationHelper's library cases name; only the members those lines use (parcel helpers). */
package com.google.android.gms.internal.common;

import android.os.Parcel;
import android.os.Parcelable;

public final class b_2 {
    public static int a;

    public static Object a(Parcel parcel, Parcelable.Creator creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}


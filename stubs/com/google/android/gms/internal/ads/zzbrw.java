/* Stand-in for a Google Play services internal (obfuscated) that VerificationHelper's library cases name; only the members those lines use (a parcelled cache response). */
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public class zzbrw implements SafeParcelable {
    public static final Parcelable.Creator<zzbrw> CREATOR = new Parcelable.Creator<zzbrw>() {
        @Override
        public zzbrw createFromParcel(Parcel source) {
            return new zzbrw();
        }

        @Override
        public zzbrw[] newArray(int size) {
            return new zzbrw[size];
        }
    };
    public boolean a;
    public String b;
    public int c;
    public byte[] d;
    public String[] e = new String[0];
    public String[] f = new String[0];
    public boolean g;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}


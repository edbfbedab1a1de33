/* Stand-in for a Google Play services internal (obfuscated) that VerificationHelper's library cases name; only the members those lines use (a certificate-check response). */
package com.google.android.gms.common;

import android.os.Parcel;
import android.os.Parcelable;

public class zzr implements Parcelable {
    public static final Parcelable.Creator<zzr> CREATOR = new Parcelable.Creator<zzr>() {
        @Override
        public zzr createFromParcel(Parcel source) {
            return new zzr();
        }

        @Override
        public zzr[] newArray(int size) {
            return new zzr[size];
        }
    };
    public boolean a;
    public String b;
    public int c;
    public int d;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}


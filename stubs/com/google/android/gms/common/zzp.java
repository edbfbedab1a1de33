/* Stand-in for a Google Play services internal (obfuscated) that VerificationHelper's library cases name; only the members those lines use (a certificate-check request). */
package com.google.android.gms.common;

import android.os.Parcel;
import android.os.Parcelable;

import wrapper.ObjectHolder;

public class zzp implements Parcelable {
    public zzp(String packageName, boolean allowTestKeys, boolean ignoreTestKeyOverride, ObjectHolder context,
            boolean isChimeraPackage, boolean includeHashesInErrorMessage, boolean isGooglePlayServicesPackage) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}


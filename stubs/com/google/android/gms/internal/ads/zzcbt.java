/* Stand-in for a Google Play services internal (obfuscated) that VerificationHelper's library cases name; only the members those lines use (a parcel-file-descriptor holder). */
package com.google.android.gms.internal.ads;

import android.os.ParcelFileDescriptor;

public class zzcbt {
    public ParcelFileDescriptor a;
    public Object b;

    public zzcbt(ParcelFileDescriptor a) {
        this.a = a;
    }
}


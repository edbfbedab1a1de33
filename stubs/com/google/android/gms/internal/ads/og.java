/* Stand-in for a Google Play services internal (obfuscated) that VerificationHelper's library cases name; only the members those lines use (a binder proxy base). */
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class og {
    public og() {
    }

    /** The binder proxy base's constructor (remote binder, interface descriptor, transaction code). */
    public og(IBinder remote, String descriptor, int code) {
    }

    public Parcel n0() {
        return Parcel.obtain();
    }

    public Parcel H(Parcel data, int code) throws RemoteException {
        throw new RemoteException("no Google Play services");
    }
}


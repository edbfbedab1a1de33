/* Stand-in for a Google Play services internal (obfuscated) that VerificationHelper's library cases name; only the members those lines use (a settable future). */
package com.google.android.gms.internal.ads;

public class zv {
    public void d(zzaub info) {
    }
}

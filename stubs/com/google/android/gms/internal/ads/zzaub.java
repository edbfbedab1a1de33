/* Stand-in for a Google Play services internal (obfuscated) that VerificationHelper's library cases name; only the members those lines use (an ads cache error). */
package com.google.android.gms.internal.ads;

public class zzaub extends Exception {
    public zzaub(String message) {
        super(message);
    }
}


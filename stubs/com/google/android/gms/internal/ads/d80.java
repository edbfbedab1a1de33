/* Stand-in for a Google Play services internal (obfuscated) that VerificationHelper's library cases name; only the members those lines use (connection callbacks). */
package com.google.android.gms.internal.ads;

public class d80 {
    public d80(int kind, Object owner, zv future, boolean flag) {
    }
}


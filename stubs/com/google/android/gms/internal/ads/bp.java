/* Stand-in for a Google Play services internal (obfuscated) that VerificationHelper's library cases name; only the members those lines use (connection-failed listener). */
package com.google.android.gms.internal.ads;

public class bp {
    public bp(Object owner, zv future) {
    }
}


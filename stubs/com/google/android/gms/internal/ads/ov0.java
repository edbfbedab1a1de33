/* Stand-in for a Google Play services internal (obfuscated) that VerificationHelper's library cases name; only the members those lines use (an async function). */
package com.google.android.gms.internal.ads;

public class ov0 {
    public ov0(Object owner, zzbru request) {
    }
}


/* Stand-in for a Google Play services internal (obfuscated) that VerificationHelper's library cases name; only the members those lines use (a chained future). */
package com.google.android.gms.internal.ads;

public class j31 {
}


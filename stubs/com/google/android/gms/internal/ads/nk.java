/* Stand-in for a Google Play services internal (obfuscated) that VerificationHelper's library cases name; only the members those lines use (flag definitions; r5 defaults to 10000 ms). */
package com.google.android.gms.internal.ads;

public class nk {
    public static final Integer r5 = Integer.valueOf(10000);

    public static final ik Vc = new ik(Boolean.FALSE);
    public static final ik eb = new ik(Boolean.FALSE);
    public static final ik fb = new ik(Integer.valueOf(3));
}

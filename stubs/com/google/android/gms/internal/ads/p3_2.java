/* Stand-in for a Play services internal (obfuscated ads.p3_2, not served): a is its state code. */
package com.google.android.gms.internal.ads;

public class p3_2 {
    public int a;
}

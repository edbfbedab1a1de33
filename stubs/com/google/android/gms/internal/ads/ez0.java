/* Stand-in for a Mobile Ads overlay event (obfuscated, not served): a = code, b = token. */
package com.google.android.gms.internal.ads;

public class ez0 {
    public int a;
    public String b;
}

/* Stand-in for a Mobile Ads signal callback (obfuscated, not served): Q1 delivers a result. */
package com.google.android.gms.internal.ads;

public interface lh1 {
    void Q1(Object result);
}

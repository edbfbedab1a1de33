/* Stand-in for a Mobile Ads mediation bid-token holder (obfuscated, not served): b = the signal callback. */
package com.google.android.gms.internal.ads;

public class te {
    public Object b;
}

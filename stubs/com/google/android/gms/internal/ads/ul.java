/* Stand-in for a Mobile Ads internal (obfuscated, not served) that AdsLog names: the verbose-logging flag, which stays off. */
package com.google.android.gms.internal.ads;

public class ul {
    public static final ul a = new ul();

    public Object r() {
        return Boolean.FALSE;
    }
}

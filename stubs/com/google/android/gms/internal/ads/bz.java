/* Stand-in for a Mobile Ads future callback (obfuscated, not served): v = success, x = failure. */
package com.google.android.gms.internal.ads;

public interface bz {
    void v(Object result);

    void x(Throwable error);
}

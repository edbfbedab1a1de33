/* Stand-in for a Mobile Ads signal callback binder (obfuscated, not served): I = on token, p = on failure. */
package com.google.android.gms.internal.ads;

public interface vr {
    void I(String token);

    void p(Object error);
}

/* Stand-in for a Mobile Ads flag definition (obfuscated, not served): value = its default. */
package com.google.android.gms.internal.ads;

public class ik {
    public final Object value;

    public ik(Object value) {
        this.value = value;
    }
}

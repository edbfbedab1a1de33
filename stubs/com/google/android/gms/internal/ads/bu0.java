/* Stand-in for a Mobile Ads signal result (obfuscated, not served). */
package com.google.android.gms.internal.ads;

public class bu0 {
    public final int kind;
    public final Object value;

    public bu0(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}

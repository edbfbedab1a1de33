/* Stand-in for a Mobile Ads signal failure (obfuscated, not served). */
package com.google.android.gms.internal.ads;

public class w41 {
    public final String message;
    public final int code;

    public w41(String message, int code) {
        this.message = message;
        this.code = code;
    }
}

/* Stand-in for a Mobile Ads overlay listener (obfuscated, not served). */
package com.google.android.gms.internal.ads;

public interface bb_2 {
    void j(int code, String text, boolean flag, String extraText);
}

/* Stand-in for a Mobile Ads signal callback (obfuscated, not served). */
package com.google.android.gms.internal.ads;

public interface o70 extends lh1 {
}

/* Stand-in for a Mobile Ads options listener (obfuscated, not served). */
package com.google.android.gms.internal.ads;

public interface y31 {
    void k(zzaub info);
}

/* Stand-in for the ads HTTP cache client interface (obfuscated wa_2) VerificationHelper implements. */
package com.google.android.gms.internal.ads;

public interface wa_2 {
    ya_2 b(za_2 request);
}


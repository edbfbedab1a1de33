/* Stand-in for a Mobile Ads signal set (obfuscated, not served). */
package com.google.android.gms.ads.nonagon.signalgeneration;

public class s_2 {
}

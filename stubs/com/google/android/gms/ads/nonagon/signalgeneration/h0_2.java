/* Stand-in for kotlinx.serialization SerializersModule (obfuscated, placed under a GMS package as h0_2). */
package com.google.android.gms.ads.nonagon.signalgeneration;

public class h0_2 {
}


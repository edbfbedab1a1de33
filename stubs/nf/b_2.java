/* Stand-in for kotlinx.serialization SerializersKt.serializerOrNull (obfuscated nf.b_2). */
package nf;

import com.google.android.gms.ads.nonagon.signalgeneration.h0_2;

import ge.i_2;

public final class b_2 {
    /** No serializers are registered in this build, so nothing is found. */
    public static se.b_2 T(h0_2 module, i_2 type, boolean failOnMissing) {
        return null;
    }
}


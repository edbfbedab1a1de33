/* Stand-in for kotlinx.serialization Decoder (obfuscated ve.c_2): beginStructure d, the decodeX reads, decodeInline u, decodeSerializableValue v, decodeNotNullMark w. */
package ve;

import se.b_2;
import ue.g_2;

public interface c_2 {
    a_2 d(g_2 descriptor);

    boolean f();

    char g();

    byte C();

    short D();

    int k();

    long t();

    float E();

    double H();

    String p();

    int A(g_2 enumDescriptor);

    c_2 u(g_2 descriptor);

    <T> T v(b_2<T> deserializer);

    boolean w();
}


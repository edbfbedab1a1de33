/* Stand-in for kotlinx.serialization CompositeDecoder (obfuscated ve.a_2): endStructure b and the decodeXElement reads. */
package ve;

import se.b_2;
import ue.g_2;
import we.c1_2;

/**
 * Declares no decodeElementIndex or decodeSequentially, unlike kotlinx.serialization's
 * CompositeDecoder, so callers cannot read the element order through it.
 */
public interface a_2 {
    void b(g_2 descriptor);

    boolean z(g_2 descriptor, int index);

    byte G(c1_2 descriptor, int index);

    short h(c1_2 descriptor, int index);

    int i(g_2 descriptor, int index);

    long e(g_2 descriptor, int index);

    float r(g_2 descriptor, int index);

    double B(g_2 descriptor, int index);

    char m(c1_2 descriptor, int index);

    String n(g_2 descriptor, int index);

    c_2 I(c1_2 descriptor, int index);

    <T> T l(g_2 descriptor, int index, b_2<T> deserializer, T previousValue);

    <T> T q(g_2 descriptor, int index, b_2<T> deserializer, T previousValue);
}


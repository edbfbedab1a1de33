/* Stand-in for kotlinx.serialization DeserializationStrategy (obfuscated se.b_2). */
package se;

import ue.g_2;
import ve.c_2;

public interface b_2<T> {
    g_2 getDescriptor();

    T deserialize(c_2 decoder);
}


/* Stand-in for kotlinx.serialization PrimitiveArrayDescriptor-like descriptor (obfuscated we.c1_2): getElementDescriptor as i(). */
package we;

import ue.g_2;

public interface c1_2 extends g_2 {
    g_2 i(int index);
}


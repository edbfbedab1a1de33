/* Stand-in for kotlinx.serialization ReferenceArraySerializer (obfuscated we.g1_2); never used to decode in this build. */
package we;

import se.b_2;
import ue.g_2;

public class g1_2 implements b_2 {
    public g1_2(ge.c_2 elementClass, b_2 element) {
    }

    @Override
    public g_2 getDescriptor() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object deserialize(ve.c_2 decoder) {
        throw new UnsupportedOperationException();
    }
}


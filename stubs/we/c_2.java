/* Stand-in for kotlinx.serialization ArrayListSerializer/HashSetSerializer/LinkedHashSetSerializer by kind (obfuscated we.c_2); never used to decode in this build. */
package we;

import se.b_2;
import ue.g_2;

public class c_2 implements b_2 {
    public c_2(b_2 element, int kind) {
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


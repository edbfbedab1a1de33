/* Stand-in for kotlinx.serialization HashMapSerializer/LinkedHashMapSerializer by kind (obfuscated we.e0_2); never used to decode in this build. */
package we;

import se.b_2;
import ue.g_2;

public class e0_2 implements b_2 {
    public e0_2(b_2 key, b_2 value, int kind) {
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


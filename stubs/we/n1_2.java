/* Stand-in for kotlinx.serialization TripleSerializer (obfuscated we.n1_2); never used to decode in this build. */
package we;

import se.b_2;
import ue.g_2;

public class n1_2 implements b_2 {
    public n1_2(b_2 first, b_2 second, b_2 third) {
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


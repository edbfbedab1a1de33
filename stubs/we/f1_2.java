/* Stand-in for kotlinx.serialization PrimitivesKt built-in serializer map (obfuscated we.f1_2), empty here. */
package we;

import java.util.HashMap;
import java.util.Map;

public final class f1_2 {
    public static final Map a = new HashMap();
}


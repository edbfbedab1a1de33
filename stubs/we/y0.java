/* Stand-in for kotlinx.serialization Platform/PlatformKt helpers (obfuscated we.y0). */
package we;

import ge.c_2;
import ge.i_2;
import kotlinx.serialization.SerializationException;
import se.b_2;

public final class y0 {
    public static String h(i_2 type) {
        return String.valueOf(type);
    }

    public static void i(String typeName) {
        throw new SerializationException("Serializer for class '" + typeName + "' is not found.");
    }

    /** No generated serializers exist in this build. */
    public static b_2 d(c_2 kClass, b_2... typeArgumentSerializers) {
        return null;
    }
}


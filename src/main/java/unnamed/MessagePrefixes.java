/*
 * Builds five-byte frame headers for length-prefixed messages: a flag byte followed by the size as
 * a big-endian int. It also holds a shared empty byte string.
 */
package unnamed;

import java.nio.ByteBuffer;

public abstract class MessagePrefixes {

    public static final ByteString2 EMPTY = ByteString2.copyFrom(new byte[0]);

    /**
     * Returns a 5-byte prefix: the flag byte 0 followed by the big-endian serializedMessageSize.
     */
    public static final ByteString2 createPrefixed(int serializedMessageSize) {
        // For a size of 300 the header bytes are 0, 0, 0, 1, 44.
        return ByteString2.copyFrom(
                ByteBuffer.allocate(5).put((byte) 0).putInt(serializedMessageSize).array());
    }

    /**
     * Returns a 5-byte prefix: the flag byte 1 followed by the big-endian serializedMessageSize.
     */
    public static final ByteString2 createPrefixedFlagged(int serializedMessageSize) {
        return ByteString2.copyFrom(
                ByteBuffer.allocate(5).put((byte) 1).putInt(serializedMessageSize).array());
    }

}

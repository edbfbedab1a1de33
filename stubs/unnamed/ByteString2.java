/* Stands in for protobuf's ByteString (not served) under the invented name ByteString2: an immutable
 * copy of the given bytes. */
package unnamed;

public final class ByteString2 {
    private final byte[] bytes;

    private ByteString2(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ByteString2 copyFrom(byte[] bytes) {
        return new ByteString2(bytes.clone());
    }
}

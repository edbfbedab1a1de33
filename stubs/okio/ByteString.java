/* Stands in for okio's ByteString (not served) under its obfuscated member names: c (static) = EMPTY,
 * c() = internalArray, d() = size. */
package okio;

public class ByteString {
    public static final ByteString c = new ByteString(new byte[0]);

    public final byte[] data;

    public ByteString(byte[] data) {
        this.data = data;
    }

    public byte[] c() {
        return data;
    }

    public int d() {
        return data.length;
    }
}

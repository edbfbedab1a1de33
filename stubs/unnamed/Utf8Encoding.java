/* Stands in for okio's ByteString.encodeUtf8 (not served) under the invented name Utf8Encoding. */
package unnamed;

import java.nio.charset.StandardCharsets;

import okio.ByteString;

public final class Utf8Encoding {
    public static ByteString encodeUtf8(String s) {
        return new ByteString(s.getBytes(StandardCharsets.UTF_8));
    }
}

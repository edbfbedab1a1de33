/*
 * Encodes the standard Base64 alphabet once, at class load, into the UTF-8 bytes held in
 * standardAlphabet.
 */
package unnamed;

import okio.ByteString;

public abstract class Base64Alphabet {
    public static final byte[] standardAlphabet;

    static {
        ByteString byteString = ByteString.c;
        String alphabet_str = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        standardAlphabet = Utf8Encoding.encodeUtf8(alphabet_str).c();
        String url_str = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";
        Utf8Encoding.encodeUtf8(url_str);
    }
}

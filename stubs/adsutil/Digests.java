/* Stand-in for a Mobile Ads digest helper (library internal, invented name): the hex digest of a text, or null. */
package adsutil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class Digests {
    public static String digest(String text, String algorithm) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}

/* Stand-in for Glide's Options (library internal, invented name encoding.EncoderOptions). */
package encoding;

public class EncoderOptions {
}

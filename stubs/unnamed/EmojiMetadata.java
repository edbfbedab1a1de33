// Stand-in for emoji2's TypefaceEmojiRasterizer (not served): its flags.
package unnamed;

public class EmojiMetadata {
    public int flags;
}

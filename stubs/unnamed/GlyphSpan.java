// Stand-in for emoji2's EmojiSpan (not served): marks one emoji with its metadata.
package unnamed;

public final class GlyphSpan {
    public final EmojiMetadata metadata;

    public GlyphSpan(EmojiMetadata metadata) {
        this.metadata = metadata;
    }
}

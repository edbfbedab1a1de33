// Stand-in for emoji2's EmojiProcessCallback (not served): handleEmoji spans one emoji, getResult
// returns the spanned text.
package unnamed;

public interface Sink {
    default Object getResult() {
        return null;
    }

    default boolean handleEmoji(CharSequence sequence, int start, int end, EmojiMetadata metadata) {
        return true;
    }
}

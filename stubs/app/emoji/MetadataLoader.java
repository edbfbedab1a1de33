/*
 * Stands in for androidx.emoji2's EmojiCompat.MetadataRepoLoader under an invented name; the
 * code's loader callback type is rating.RateHelper.
 */
package app.emoji;

import rating.RateHelper;

public interface MetadataLoader {
    void initialize(RateHelper callback);
}

/*
 * A DataEncoder that also reports the Glide EncodeStrategy to use for given EncodeOptions.
 */
package unnamed;

import com.bumptech.glide.load.EncodeStrategy;

public interface EncodeStrategyProvider extends DataEncoder {

    EncodeStrategy getEncodeStrategy(EncodeOptions options);
}

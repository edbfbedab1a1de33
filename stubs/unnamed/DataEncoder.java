/* Stands in for Glide's Encoder under the invented name DataEncoder; EncodeStrategyProvider calls none
 * of its members. */
package unnamed;

import java.io.File;

import encoding.EncoderOptions;

public interface DataEncoder {
    boolean encode(Object data, File file, EncoderOptions options);
}

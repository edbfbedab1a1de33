// Stand-in for Glide's ResourceEncoder: writes a resource to a file and names its encode strategy.
package unnamed;

import com.bumptech.glide.load.EncodeStrategy;

import java.io.File;

public interface FileEncoder {
    boolean encode(Object resource, File file, EncodeOptions options);

    EncodeStrategy getEncodeStrategy(EncodeOptions options);
}

// Stand-in for Glide's DataRewinder.
package unnamed;

import java.io.IOException;

public interface StreamRewinder {
    Object rewind() throws IOException;

    void release();
}

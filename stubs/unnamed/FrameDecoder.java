// Stand-in for Glide's GIF frame loader: the source data it decodes from.
package unnamed;

import java.nio.ByteBuffer;

public class FrameDecoder {
    public final Source source = new Source();

    public static final class Source {
        public ByteBuffer data;
    }
}

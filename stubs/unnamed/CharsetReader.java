// Stand-in for a library stream reader that decodes bytes through a pooled byte buffer.
package unnamed;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class CharsetReader extends InputStreamReader {
    public final ByteBuffer byteBuffer = ByteBuffer.allocate(8192);

    public CharsetReader(InputStream stream, Charset charset) {
        super(stream, charset);
    }
}

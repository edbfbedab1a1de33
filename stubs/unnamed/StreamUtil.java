// Stand-in for a library helper that reads a whole stream with a given buffer size.
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtil {
    public static byte[] readBytes(int bufferSize, InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(bufferSize, 32));
        byte[] buffer = new byte[Math.max(bufferSize, 1)];
        int n;
        while ((n = stream.read(buffer)) != -1) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}

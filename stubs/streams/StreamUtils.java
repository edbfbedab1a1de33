/* Stand-in for the GMS IOUtils.closeQuietly helper (invented name streams.StreamUtils). */
package streams;

import java.io.Closeable;
import java.io.IOException;

public final class StreamUtils {
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) closeable.close();
        } catch (IOException ignored) {
        }
    }
}


// Stand-in for Kotlin's closeFinally: closes, keeping a pending failure as the primary one.
package unnamed;

import java.io.Closeable;

public final class CloseUtil {
    public static void closeFinally(Closeable closeable, Throwable cause) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Throwable closeError) {
            if (cause != null) cause.addSuppressed(closeError);
        }
    }
}

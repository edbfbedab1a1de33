// Stand-in for the library helper that opens a response body stream.
package unnamed;

import java.io.InputStream;

public final class AdCallbackBase {
    public static InputStream openStream(ResponseSource response) {
        return response.body();
    }
}

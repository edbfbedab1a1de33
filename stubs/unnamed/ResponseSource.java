// Stand-in for an HTTP response whose body a BodyReader reads.
package unnamed;

import java.io.InputStream;

public interface ResponseSource {
    InputStream body();
}

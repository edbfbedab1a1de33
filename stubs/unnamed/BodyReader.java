// Stand-in for a library response-body converter.
package unnamed;

import java.io.IOException;

public interface BodyReader {
    Object readBody(ResponseSource response) throws IOException;
}

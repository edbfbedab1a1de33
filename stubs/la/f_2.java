/* Stand-in for a Firebase data encoder (obfuscated, not served): g = encode to a stream. */
package la;

import java.io.IOException;
import java.io.OutputStream;

public interface f_2 {
    void g(Object value, OutputStream out) throws IOException;
}

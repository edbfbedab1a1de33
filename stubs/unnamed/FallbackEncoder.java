// Stand-in for the Firebase encoders' fallback ObjectEncoder used for unregistered types.
package unnamed;

import java.io.IOException;

public interface FallbackEncoder {
    void encode(Object value, ObjectWriteContext context) throws IOException;
}

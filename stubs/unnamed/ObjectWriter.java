// Stand-in for Firebase encoders' ObjectEncoder: writes an object's fields.
package unnamed;

import java.io.IOException;

public interface ObjectWriter {
    void encode(Object value, ObjectWriteContext context) throws IOException;
}

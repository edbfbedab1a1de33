// Stand-in for Firebase encoders' ValueEncoder: writes an object as one value.
package unnamed;

import java.io.IOException;

public interface ValueWriter {
    void encode(Object value, ValueWriteContext context) throws IOException;
}

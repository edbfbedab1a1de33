// Stand-in for Firebase encoders' ValueEncoderContext: one plain value.
package unnamed;

import java.io.IOException;

public interface ValueWriteContext {
    ValueWriteContext addString(String value) throws IOException;

    ValueWriteContext addBoolean(boolean value) throws IOException;
}

// Stand-in for the Firebase JSON encoder's built-in String (kind 0) and Boolean (kind 1) encoders.
package unnamed;

import java.io.IOException;

public final class PrimitiveAdapterFactory implements ValueWriter {
    public final byte kind;

    public PrimitiveAdapterFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public void encode(Object value, ValueWriteContext context) throws IOException {
        if (kind == 0) {
            context.addString((String) value);
        } else {
            context.addBoolean((Boolean) value);
        }
    }
}

// Stand-in for the Firebase JSON encoder's default fallback: fails for a type with no encoder.
package unnamed;

import com.google.firebase.encoders.EncodingException;

public final class NullSafeAdapterFactory implements FallbackEncoder {
    public final byte kind;

    public NullSafeAdapterFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public void encode(Object value, ObjectWriteContext context) {
        throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }
}

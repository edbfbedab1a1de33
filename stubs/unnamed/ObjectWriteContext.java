// Stand-in for Firebase encoders' ObjectEncoderContext: named fields of the object being written.
package unnamed;

import java.io.IOException;

public interface ObjectWriteContext {
    ObjectWriteContext addField(FieldInfo field, Object value) throws IOException;

    ObjectWriteContext addBooleanField(FieldInfo field, boolean value) throws IOException;

    ObjectWriteContext addIntField(FieldInfo field, int value) throws IOException;

    ObjectWriteContext addDoubleField(FieldInfo field, double value) throws IOException;

    ObjectWriteContext addLongField(FieldInfo field, long value) throws IOException;
}

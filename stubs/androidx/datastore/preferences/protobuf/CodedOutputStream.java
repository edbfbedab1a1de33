// Stand-in for DataStore's shaded protobuf CodedOutputStream (androidx.datastore, not served).
package androidx.datastore.preferences.protobuf;

import java.io.IOException;
import java.io.OutputStream;

public class CodedOutputStream {
    public final OutputStream out;
    /** The writer linked to this stream (CodedOutputStreamWriter). */
    public Object wrapper;

    public CodedOutputStream(OutputStream out) {
        this.out = out;
    }

    public void writeTag(int fieldNumber, int wireType) throws IOException {
        int tag = (fieldNumber << 3) | wireType;
        while ((tag & ~0x7F) != 0) {
            out.write((tag & 0x7F) | 0x80);
            tag >>>= 7;
        }
        out.write(tag);
    }
}

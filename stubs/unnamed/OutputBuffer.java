/* Stands in for okio's Buffer (not served) under the invented name OutputBuffer: it collects the
 * written bytes. */
package unnamed;

import java.io.ByteArrayOutputStream;

import okio.ByteString;

public class OutputBuffer {
    public final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    public void writeByte(int b) {
        bytes.write(b);
    }

    public void write(ByteString byteString) {
        bytes.write(byteString.c(), 0, byteString.d());
    }
}

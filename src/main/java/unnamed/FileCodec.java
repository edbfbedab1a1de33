/*
 * A contract for turning a File into an object, writing a value back, and reporting the data class
 * it handles.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public interface FileCodec {

    Object decode(File file) throws FileNotFoundException;

    void encode(Object value) throws IOException;

    Class getDataClass();
}

// Stand-in for a stream read from a file whose length is known.
package unnamed;

import java.io.File;

public interface FileBackedStream {
    File getFile();
}

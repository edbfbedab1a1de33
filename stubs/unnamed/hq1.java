// Stand-in for an obfuscated library callback interface that TaggedDelegate implements (library internal).
// c(path) opens a bundled asset stream.
package unnamed;

import java.io.InputStream;

public interface hq1 {
    InputStream c(String path);
}

/*
 * Stands in for a library file helper (Kotlin's null check, under an invented name) that
 * DataStoreFileProvider calls and one of CompositeHandler's storage constructors takes.
 */
package unnamed;

import java.io.File;

public class FileUtils {
    public static void checkNotNull(File file) {
        if (file == null) {
            throw new NullPointerException("file");
        }
    }
}

// Stand-in for emoji2's MetadataListReader (not served): reads the emoji metadata of a font file.
package unnamed;

import java.nio.MappedByteBuffer;

public final class ConsentKeys {
    public static Object readMetadata(MappedByteBuffer buffer) {
        return buffer;
    }
}

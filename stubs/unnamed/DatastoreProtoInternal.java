// Stand-in for the DataStore copy of protobuf-lite's Internal.UTF_8.
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class DatastoreProtoInternal {
    public static final Charset utf8 = StandardCharsets.UTF_8;
}

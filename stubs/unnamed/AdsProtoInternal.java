// Stand-in for the Mobile Ads copy of protobuf-lite's Internal.UTF_8.
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class AdsProtoInternal {
    public static final Charset utf8 = StandardCharsets.UTF_8;
}

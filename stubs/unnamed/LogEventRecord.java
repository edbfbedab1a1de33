// Stand-in for datatransport's EventInternal (not served).
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class LogEventRecord {
    public String transportName;
    public EventPayload payload;
    public long eventMillis;
    public long uptimeMillis;
    public Integer code;
    public Integer productId;
    public String pseudonymousId;
    public byte[] experimentIdsClear;
    public byte[] experimentIdsEncrypted;
    public Map<String, String> metadata = new HashMap<>();
}

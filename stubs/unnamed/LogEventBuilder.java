// Stand-in for datatransport's EventInternal.Builder (not served).
package unnamed;

import java.util.Map;

public final class LogEventBuilder {
    public Map metadata;
    public String transportName;
    public long eventMillis;
    public long uptimeMillis;
    public EventPayload payload;
    public Integer code;
    public Integer productId;
    public String pseudonymousId;
    public byte[] experimentIdsClear;
    public byte[] experimentIdsEncrypted;

    /**
     * Unset fields stay null here, whereas the real builder throws IllegalStateException for
     * missing required properties.
     */
    public LogEventRecord build() {
        LogEventRecord record = new LogEventRecord();
        record.transportName = transportName;
        record.payload = payload;
        record.eventMillis = eventMillis;
        record.uptimeMillis = uptimeMillis;
        record.code = code;
        record.productId = productId;
        record.pseudonymousId = pseudonymousId;
        record.experimentIdsClear = experimentIdsClear;
        record.experimentIdsEncrypted = experimentIdsEncrypted;
        record.metadata = metadata;
        return record;
    }
}

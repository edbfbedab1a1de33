// Stand-in for Firebase Performance's TraceMetric proto.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TraceRecord {
    public String name;
    public long startTime;
    public long duration;
    public final Map counters = new HashMap();
    public final List subtraces = new ArrayList();
    public final Map attributes = new HashMap();
    public final List sessions = new ArrayList();

    public static TraceRecordBuilder newBuilder() {
        return new TraceRecordBuilder();
    }

    public Map getMutableAttributes() {
        return attributes;
    }

    public void addAllSessions(List records) {
        // Null elements are accepted here, whereas protobuf's addAll throws NullPointerException.
        sessions.addAll(records);
    }
}

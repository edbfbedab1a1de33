// Stand-in for datatransport's LogSourceMetrics (not served).
package unnamed;

import java.util.List;

public final class EventBatch {
    public static final int SENTINEL = 0;
    public final String logSource;
    public final List events;

    public EventBatch(String logSource, List events) {
        this.logSource = logSource;
        this.events = events;
    }
}

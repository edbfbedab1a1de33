// Stand-in for datatransport's ClientMetrics (not served).
package unnamed;

import java.util.List;

public final class MetricsSnapshot {
    public final GlobalLogState window;
    public final List batches;
    public final CacheMetrics metrics;
    public final String appNamespace;

    public MetricsSnapshot(GlobalLogState window, List batches, CacheMetrics metrics, String appNamespace) {
        this.window = window;
        this.batches = batches;
        this.metrics = metrics;
        this.appNamespace = appNamespace;
    }
}

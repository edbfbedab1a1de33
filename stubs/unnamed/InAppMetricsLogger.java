// Stand-in for FIAM's MetricsLoggerClient (not served): builds events that the transport drops.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class InAppMetricsLogger {
    public static final Map ERROR_REASONS = new HashMap();
    public static final Map DISMISS_TYPES = new HashMap();
    public CallbackWrapper transport;

    public MetricEventBuilder newEventBuilder(InAppMessageInfo message, String installationId) {
        return new MetricEventBuilder();
    }
}

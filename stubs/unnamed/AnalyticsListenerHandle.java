// Stand-in for Firebase AnalyticsConnector.AnalyticsConnectorHandle (not served).
package unnamed;

import java.util.Set;

public interface AnalyticsListenerHandle {
    void registerEventNames(Set names);
}

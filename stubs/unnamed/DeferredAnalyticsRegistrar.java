// Stand-in for a Firebase deferred analytics-listener registrar (crashlytics/FIAM internal, not served).
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class DeferredAnalyticsRegistrar {
    public static final AnalyticsListenerHandle UNAVAILABLE = names -> { };
    public AnalyticsListenerHandle listenerHandle;
    public Set pendingEventNames = new HashSet<>();
}

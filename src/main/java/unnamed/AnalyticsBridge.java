/*
 * Contract only, with no implementation here: setting and reading user properties, listing
 * conditional properties by origin or clearing them by name, registering listeners that return a
 * handle, one event interceptor setter, a per-origin property limit, and logging named events with
 * a Bundle of parameters.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AnalyticsBridge {

    public abstract void setUserProperty(String origin, String name);

    public abstract Map getUserProperties(boolean includeInternal);

    public abstract ListenerHandle registerListener(String origin, AnalyticsListener listener);

    public abstract void setEventInterceptor(EventInterceptor interceptor);

    public abstract void logEvent(String origin, String name, Bundle params);

    public abstract int getMaxUserProperties(String origin);

    public abstract void clearConditionalUserProperty(String name);

    public abstract List getConditionalUserProperties(String origin);
}

// Stand-in for Firebase's AnalyticsConnector (not served).
package unnamed;

public interface AnalyticsConnectorApi {
    AnalyticsListenerHandle registerListener(String origin, ConnectorListener listener);
}

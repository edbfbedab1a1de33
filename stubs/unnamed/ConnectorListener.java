// Stand-in for Firebase's AnalyticsConnectorListener (not served).
package unnamed;

public interface ConnectorListener {
}

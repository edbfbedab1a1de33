// Stand-in for a Google Measurement (AppMeasurement) callback type named by AnalyticsBridge.
package unnamed;

public interface ListenerHandle {
}

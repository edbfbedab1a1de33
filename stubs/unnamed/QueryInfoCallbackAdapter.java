// Stand-in for the Mobile Ads query-info callback adapter (not served).
package unnamed;

public final class QueryInfoCallbackAdapter {
    public QueryInfoCallbackAdapter(CompositeHandler handler, QueryInfoCallback callback) {
    }
}

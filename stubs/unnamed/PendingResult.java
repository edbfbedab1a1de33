// Stand-in for the pending fetch state.
package unnamed;

public class PendingResult extends FetchResult {
}

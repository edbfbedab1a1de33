// Stand-in for the completed fetch state.
package unnamed;

public class CompletedResult extends FetchResult {
}

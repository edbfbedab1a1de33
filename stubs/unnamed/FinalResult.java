// Stand-in for the final fetch state.
package unnamed;

public class FinalResult extends FetchResult {
}

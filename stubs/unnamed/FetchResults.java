// Stand-in for the initial fetch state constant.
package unnamed;

public final class FetchResults {
    public static final FetchResult INITIAL = new FetchResult();
}

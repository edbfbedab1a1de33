// Stand-in for Glide's DataFetcher.
package unnamed;

public interface DataFetcher {
}

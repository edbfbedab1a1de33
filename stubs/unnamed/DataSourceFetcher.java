// Stand-in for Glide's DataFetcher (as ObjectWrapper names it).
package unnamed;

public interface DataSourceFetcher {
}

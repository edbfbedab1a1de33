// Stand-in for Glide's Engine job factory (disk cache provider and job pool).
package unnamed;

public class JobFactory {
    public Object diskCacheProvider;
    public Object pool;
}

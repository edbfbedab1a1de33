/* Stand-in for Glide's DiskCacheProvider (library internal, invented name cache.CacheProvider). */
package cache;

public interface CacheProvider {
}

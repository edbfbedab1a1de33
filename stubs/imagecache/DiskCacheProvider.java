/* Stand-in for the Glide DiskCache.Factory (invented name imagecache.DiskCacheProvider). */
package imagecache;

public interface DiskCacheProvider {
}


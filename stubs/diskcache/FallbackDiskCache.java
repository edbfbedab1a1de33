/* Stand-in for the Glide DiskCacheAdapter used when no cache directory exists (invented name diskcache.FallbackDiskCache). */
package diskcache;

import imagecache.DiskCacheProvider;

public class FallbackDiskCache implements DiskCacheProvider {
    public final int kind;

    public FallbackDiskCache(int kind) {
        this.kind = kind;
    }
}


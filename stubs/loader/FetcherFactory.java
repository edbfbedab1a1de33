/* Stand-in for Glide's AssetUriLoader.AssetFetcherFactory (library internal, invented name). */
package loader;

import android.content.res.AssetManager;

public interface FetcherFactory {
    com.bumptech.glide.load.data.d_2 createFetcher(AssetManager assets, String path);
}

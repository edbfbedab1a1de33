// Stand-in for Glide's AssetUriLoader.AssetFetcherFactory (as TypedDispatcher names it).
package unnamed;

import android.content.res.AssetManager;

public interface AssetFetcherFactory {
    DataFetcher openAsset(AssetManager assetManager, String path);
}

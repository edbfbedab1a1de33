// Stand-in for Glide's AssetUriLoader.AssetFetcherFactory (as ObjectWrapper names it).
package unnamed;

import android.content.res.AssetManager;

public interface AssetFetcherSource {
    DataSourceFetcher createFetcher(AssetManager assetManager, String path);
}

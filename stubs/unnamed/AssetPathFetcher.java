// Stand-in for Glide's AssetPathFetcher (as ObjectWrapper names it).
package unnamed;

import android.content.res.AssetManager;

/**
 * Only keeps manager and path; Glide's fetcher opens the asset.
 */
public final class AssetPathFetcher implements DataSourceFetcher {
    public final AssetManager assetManager;
    public final String path;
    public final byte kind;

    public AssetPathFetcher(AssetManager assetManager, String path, byte kind) {
        this.assetManager = assetManager;
        this.path = path;
        this.kind = kind;
    }
}

// Stand-in for Glide's AssetPathFetcher (file descriptor / stream from an asset path).
package unnamed;

import android.content.res.AssetManager;

public final class AssetFetcher implements DataFetcher {
    public final AssetManager assetManager;
    public final String path;
    public final byte kind;

    public AssetFetcher(AssetManager assetManager, String path, byte kind) {
        this.assetManager = assetManager;
        this.path = path;
        this.kind = kind;
    }
}

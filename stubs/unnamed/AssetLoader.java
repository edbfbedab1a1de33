// Stand-in for Glide's AssetUriLoader (as TypedDispatcher names it).
package unnamed;

import android.content.res.AssetManager;

/**
 * Only stores its arguments; Glide's loader also builds asset fetchers.
 */
public final class AssetLoader implements ModelLoader {
    public final AssetManager assetManager;
    public final AssetFetcherFactory factory;
    public final byte kind;

    public AssetLoader(AssetManager assetManager, AssetFetcherFactory factory, byte kind) {
        this.assetManager = assetManager;
        this.factory = factory;
        this.kind = kind;
    }
}

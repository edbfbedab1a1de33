// Stand-in for Glide's AssetUriLoader (as ObjectWrapper names it).
package unnamed;

import android.content.res.AssetManager;

/**
 * Only stores arguments; Glide's loader turns asset URIs into fetchers.
 */
public final class AssetUriResourceLoader implements ResourceLoader {
    public final AssetManager assetManager;
    public final AssetFetcherSource factory;
    public final byte kind;

    public AssetUriResourceLoader(AssetManager assetManager, AssetFetcherSource factory, byte kind) {
        this.assetManager = assetManager;
        this.factory = factory;
        this.kind = kind;
    }
}

/* Stand-in for Glide's AssetUriLoader (library internal, invented name loader.AssetLoader). */
package loader;

import android.content.res.AssetManager;

public class AssetLoader implements Loader {
    public final AssetManager assets;
    public final int kind;
    public final FetcherFactory factory;

    public AssetLoader(AssetManager assets, int kind, FetcherFactory factory) {
        this.assets = assets;
        this.kind = kind;
        this.factory = factory;
    }
}

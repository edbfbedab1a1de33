// Stand-in for Glide's ResourceLoader (resource id to data through a Uri loader).
package unnamed;

import android.content.res.Resources;

public final class ResourceFileLoader implements Loader {
    public final Resources resources;
    public final Loader uriLoader;

    public ResourceFileLoader(Resources resources, Loader uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }
}

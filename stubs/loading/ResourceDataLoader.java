/* Stand-in for Glide's ResourceLoader (library internal, invented name): resources and the uri loader it reads through. */
package loading;

import android.content.res.Resources;
import unnamed.Loader;

public class ResourceDataLoader implements Loader {
    public final Resources resources;
    public final Object uriLoader;

    public ResourceDataLoader(Resources resources, Object uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }
}

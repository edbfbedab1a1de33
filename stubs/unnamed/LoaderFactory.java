// Stand-in for Glide's ModelLoaderFactory: builds a loader from the loader registry.
package unnamed;

public interface LoaderFactory {
    Loader build(LoaderRegistry registry);
}

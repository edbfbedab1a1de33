/* Stand-in for Glide's ModelLoaderFactory (library internal, invented name loader.LoaderFactory). */
package loader;

public interface LoaderFactory {
    Loader createLoader(MultiLoaderFactory multiFactory);
}

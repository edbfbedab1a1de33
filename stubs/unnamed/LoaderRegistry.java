// Stand-in for Glide's MultiModelLoaderFactory: finds the loader for a model and data class.
package unnamed;

public interface LoaderRegistry {
    Loader buildLoader(Class modelClass, Class dataClass);
}

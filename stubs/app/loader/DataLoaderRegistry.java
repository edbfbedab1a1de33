/*
 * Stands in for Glide's MultiModelLoaderFactory under an invented name.
 */
package app.loader;

public interface DataLoaderRegistry {
    DataLoader loaderFor(Class modelClass, Class dataClass);
}

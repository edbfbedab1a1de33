/*
 * Stands in for Glide's ModelLoaderFactory under an invented name.
 */
package app.loader;

public interface DataLoaderFactory {
    DataLoader createLoader(DataLoaderRegistry registry);
}

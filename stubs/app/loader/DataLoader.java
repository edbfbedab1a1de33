/*
 * Stands in for Glide's ModelLoader under an invented name (image loading is not used here).
 */
package app.loader;

public interface DataLoader {
}

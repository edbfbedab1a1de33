/* Stand-in for Glide's ModelLoader (library internal, invented name loader.Loader). */
package loader;

public interface Loader {
}

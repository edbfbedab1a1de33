/* Stand-in for Glide's MultiModelLoaderFactory (library internal, invented name). */
package loader;

public class MultiLoaderFactory {
}

// Stand-in for Glide's ModelLoader (loads data for a model); the other loader names extend it.
package unnamed;

public interface Loader {
}

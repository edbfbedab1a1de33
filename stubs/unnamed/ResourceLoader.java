// Stand-in for a Glide ModelLoader as some library fragments name it.
package unnamed;

public interface ResourceLoader extends Loader {
}

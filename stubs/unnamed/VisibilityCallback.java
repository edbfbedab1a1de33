// Stand-in for a library callback told of a view's visibility.
package unnamed;

public interface VisibilityCallback {
    void onVisibilityChanged(int visibility);
}

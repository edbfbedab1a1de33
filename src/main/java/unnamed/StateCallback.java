/*
 * A callback with a single no-argument notification that some state changed.
 */
package unnamed;

public interface StateCallback {
    void onStateChanged();
}

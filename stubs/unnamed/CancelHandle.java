/* Stands in for RxJava's Disposable (not served) under the invented name CancelHandle, as
 * ResultCallback2 receives it. */
package unnamed;

public interface CancelHandle {
    void dispose();

    boolean isDisposed();
}

/* Stands in for RxJava's Disposable (not served) under the invented name disposables.Disposable. */
package disposables;

public interface Disposable {
    void dispose();

    boolean isDisposed();
}

/*
 * Emits one fixed item: subscribers receive it through a scalar disposable, and call returns the
 * same item directly.
 */
package unnamed;

import io.reactivex.internal.operators.observable.ObservableScalarXMap$ScalarDisposable;

public final class ScalarObservableSource extends ObservableBase implements ScalarCallable {
    public final ScalarItem value;

    public ScalarObservableSource(ScalarItem value) {
        this.value = value;
    }

    @Override
    public final Object call() {
        return this.value;
    }

    /**
     * onSubscribe runs before run, so the subscriber holds its disposable before the item is
     * delivered.
     */
    @Override
    public final void subscribeActual(ResultCallback2 resultCallback2) {
        ObservableScalarXMap$ScalarDisposable observableScalarXMap$ScalarDisposable = new ObservableScalarXMap$ScalarDisposable(resultCallback2, this.value);
        resultCallback2.onSubscribe(observableScalarXMap$ScalarDisposable);
        observableScalarXMap$ScalarDisposable.run();
    }
}

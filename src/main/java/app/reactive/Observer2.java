/*
 * Like Observer, but with no completion callback: values, subscription and errors.
 */
package app.reactive;

import disposables.Disposable;

public interface Observer2 {
    void onNext(Object value);
    void onSubscribe(Disposable disposable);
    void onError(Throwable error);
}

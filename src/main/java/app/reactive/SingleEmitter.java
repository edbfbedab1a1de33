/*
 * Callbacks for a single: subscription, success value, completion, or error.
 */
package app.reactive;

import disposables.Disposable;

public interface SingleEmitter {
    void onComplete();
    void onSuccess(Object value);
    void onSubscribe(Disposable disposable);
    void onError(Throwable error);
}

/*
 * Callbacks for a stream of values, plus subscription, error and completion.
 */
package app.reactive;

import disposables.Disposable;

public interface Observer {
    void onSubscribe(Disposable disposable);
    void onError(Throwable error);
    
    void onComplete();
    void onNext(Object value);
}

/*
 * Callbacks for a completable: subscription handle, an error, or completion.
 */
package app.reactive;

import disposables.Disposable;

public interface CompletableObserver {
    void onSubscribe(Disposable disposable);
    
    void onError(Throwable error);
    void onComplete();
}

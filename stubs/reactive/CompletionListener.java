/* Stand-in for RxJava's CompletableObserver (invented name reactive.CompletionListener). */
package reactive;

import unnamed.CancelHandle;

public interface CompletionListener {
    void onSubscribe(CancelHandle handle);

    void onComplete();

    void onError(Throwable e);
}

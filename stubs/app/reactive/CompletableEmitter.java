/* Stands in for RxJava's CompletableEmitter (not served) under the name app.reactive uses. */
package app.reactive;

public interface CompletableEmitter {
    void onComplete();

    void onError(Throwable error);
}

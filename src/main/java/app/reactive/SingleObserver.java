/*
 * Receives a single's outcome: a success value, completion or an error.
 */
package app.reactive;

public interface SingleObserver {
    void onError(Throwable error);
    void onComplete();
    void onSuccess(Object value);
}

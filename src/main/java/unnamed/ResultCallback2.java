package unnamed;

/**
 * Callback with subscribe, success, error and completion signals; onSubscribe hands over a
 * CancelHandle.
 */
public interface ResultCallback2 {
    void onComplete();

    void onError(Throwable th);

    void onSubscribe(CancelHandle handle);

    void onSuccess(Object value);
}

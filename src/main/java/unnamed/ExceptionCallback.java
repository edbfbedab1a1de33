/*
 * Completion node that passes the throwable it completes with to the wrapped callback, and reports
 * that it does not handle cancelling.
 */
package unnamed;

public final class ExceptionCallback extends CompletionNode {
    public final CompletionCallback callback;

    public ExceptionCallback(CompletionCallback completionCallback) {
        this.callback = completionCallback;
    }

    @Override
    public final void onCompletion(Throwable th) {
        this.callback.invoke(th);
    }

    @Override
    public final boolean handlesCancelling() {
        return false;
    }
}

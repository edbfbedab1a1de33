/*
 * Wraps a Runnable so that any unchecked exception or error it throws is passed to setException
 * and then rethrown unchanged to the caller.
 */
package unnamed;

import java.util.Objects;

public final class RethrowingRunnable extends BaseTask implements Runnable {
    public final Runnable delegate;

    @Override
    public void run() {
        try {
            this.delegate.run();
        } catch (RuntimeException | Error e) {
            // Recording comes before the rethrow, so the failure stays stored even if the caller
            // catches it.
            this.setException(e);
            throw e;
        }
    }

    @Override
    public String describe() {
        return "task=[" + this.delegate + "]";
    }

    /**
     * A null delegate is rejected here, so run and describe never dereference null.
     */
    public RethrowingRunnable(Runnable delegate) {
        Objects.requireNonNull(delegate);
        this.delegate = delegate;
    }
}

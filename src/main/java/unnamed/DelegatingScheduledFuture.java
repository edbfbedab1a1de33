/*
 * Joins two futures. Results, completion, cancellation state and listeners are forwarded to
 * delegate, while the delay and the ordering come from scheduledDelegate. Cancelling reaches
 * scheduledDelegate only after delegate has accepted the cancel.
 */
package unnamed;

import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingScheduledFuture extends FutureBase implements ScheduledFuture, Delegating, Future {

    public final com.google.common.util.concurrent.b delegate;

    public final ScheduledFuture scheduledDelegate;

    public DelegatingScheduledFuture(com.google.common.util.concurrent.b delegate, ScheduledFuture scheduledDelegate) {
        super((byte)6);
        this.delegate = delegate;
        this.scheduledDelegate = scheduledDelegate;
    }

    public final boolean cancelDelegate(boolean mayInterruptIfRunning) {
        return this.delegate.cancel(mayInterruptIfRunning);
    }

    @Override
    public final void addListener(Runnable listener, Executor executor) {
        // Listeners go straight to delegate's a method; nothing is kept in this object.
        this.delegate.a(listener, executor);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        boolean cancelled = this.cancelDelegate(mayInterruptIfRunning);
        // the scheduled task is only cancelled once the delegate was
        if (cancelled) {
            this.scheduledDelegate.cancel(mayInterruptIfRunning);
        }

        // The result reflects only the delegate's cancel, whatever the scheduled cancel returned.
        return cancelled;
    }

    @Override
    public final int compareTo(Object other) {
        // Ordering follows the scheduled task's delay; an argument that is not Delayed throws
        // ClassCastException.
        Delayed delayed = (Delayed)other;
        return this.scheduledDelegate.compareTo(delayed);
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return this.delegate.get();
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.get(timeout, unit);
    }

    @Override
    public final long getDelay(TimeUnit unit) {
        return this.scheduledDelegate.getDelay(unit);
    }

    @Override
    public final boolean isCancelled() {
        // A scheduled task that was cancelled on its own is not reported here, because only
        // delegate is asked.
        return this.delegate.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    @Override
    public final Object getDelegate() {
        return this.delegate;
    }
}

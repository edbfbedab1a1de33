/*
 * Abstract dispatcher that passes each runnable to the static WorkerPool.submit helper along with
 * its pool field, using code 6 for a normal dispatch and 2 for a yield.
 */
package app.dispatch2;

import async.ExecutorDispatcher;
import runtime.ExecutionContext;

public abstract class PoolDispatcher extends ExecutorDispatcher {
    public WorkerPool pool;

    @Override
    public final void dispatch(ExecutionContext context, Runnable runnable) {
        WorkerPool.submit(pool, runnable, 6);
    }

    @Override
    public final void dispatchYield(ExecutionContext context, Runnable runnable) {
        WorkerPool.submit(pool, runnable, 2);
    }
}

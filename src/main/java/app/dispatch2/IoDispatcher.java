/*
 * Singleton dispatcher that forwards every task to the shared scheduler's worker pool, with the
 * first flag always true and the second true only on the yield path. It also stops parallelism
 * limits from exceeding the pool's maximum size.
 */
package app.dispatch2;

import async.TaskDispatcher;
import runtime.ExecutionContext;
import support.ParallelismChecks;

public final class IoDispatcher extends TaskDispatcher {
    public static final IoDispatcher instance = new IoDispatcher();


    @Override
    public final void dispatch(ExecutionContext context, Runnable runnable) {
        SharedScheduler.instance.pool.dispatch(runnable, true, false);
    }

    @Override
    public final void dispatchYield(ExecutionContext context, Runnable runnable) {
        SharedScheduler.instance.pool.dispatch(runnable, true, true);
    }

    @Override
    public final TaskDispatcher limitedParallelism(int parallelism) {
        ParallelismChecks.check(parallelism);
        // A request at or above the pool's maximum returns the dispatcher itself rather than a
        // limited view; e.g. with maxPoolSize 64, a request of 100 returns this.
        if (parallelism >= SchedulerConfig.maxPoolSize) return this;
        return super.limitedParallelism(parallelism);
    }

    @Override
    public final String toString() { return "Dispatchers.IO"; }
}

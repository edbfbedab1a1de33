/*
 * Base scheduler. Each direct schedule creates a fresh worker, wraps the task in a
 * ScheduledRunnable bound to that worker, and returns the wrapper, so disposing the result acts on
 * that same worker.
 */
package app.reactive;

import disposables.Disposable;
import java.util.concurrent.TimeUnit;

public abstract class Scheduler {

    static {
        Boolean.getBoolean("rx2.scheduler.use-nanotime");

        TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15));
    }
    
    public Disposable scheduleDirect(Runnable run) {
        return scheduleRunnable(run);
    }

    public Disposable scheduleRunnable(Runnable run) {
    	
    	Worker2 w = createWorker();

        ScheduledRunnable task = new ScheduledRunnable(run, w);

        w.schedule(task, TimeUnit.NANOSECONDS);

        return task;
    }
    
    public abstract Worker2 createWorker();
}

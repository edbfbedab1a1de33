/*
 * Runnable that, when run, finds the scheduler through its owner's service host and posts itself
 * wrapped in a DeferredRunnable of kind 24; start and end aren't read here but travel with this
 * instance.
 */
package unnamed;

import java.util.Objects;

public final class DelayedTask implements Runnable {

    public final TaskOwner owner;
    public final long start;
    public final long end;

    public DelayedTask(TaskOwner owner, long start, long end) {
        Objects.requireNonNull(owner);
        this.owner = owner;
        this.start = start;
        this.end = end;
    }

    public final void run() {
        TaskOwner taskOwner = this.owner;
        Scheduler scheduler = ((AppHost) ((ServiceHost) taskOwner.service).host).scheduler;
        AppHost.checkInitialized(scheduler);
        scheduler.post(new DeferredRunnable(this, (byte) 24));
    }
}

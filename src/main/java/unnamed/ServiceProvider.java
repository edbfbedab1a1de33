/*
 * Provider whose get() returns a different object for each kind byte: a new module or UI helper, a
 * fixed host name string, or one of the shared schedulers. The no-argument constructor selects
 * kind 3, and the two-argument constructor ignores its first parameter.
 */
package unnamed;

public final class ServiceProvider implements InstanceProvider {
    public final byte kind;

    public ServiceProvider() {
        kind = 3;
    }

    public ServiceProvider(Object ignored, byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new CoreModule();
            case 1:
                return new UiHelper((byte) 21);
            case 2:
                return "firebaseinappmessaging.googleapis.com";
            case 3:
                return new UiHelper((byte) 14);
            case 4:
                {
                    // Kinds 4 and 5 return static scheduler fields after a non-null check, so
                    // those fields must be set before get() is called.
                    Scheduler scheduler = SchedulerHolder.first;
                    NullChecks.requireNonNull(scheduler);
                    return scheduler;
                }
            case 5:
                {
                    Scheduler scheduler = SchedulerHolder.second;
                    NullChecks.requireNonNull(scheduler);
                    return scheduler;
                }
            case 6:
                {
                    // When the scheduler is absent, the null is reported and null is returned.
                    SchedulerHandle handle = SchedulerSource.scheduler;
                    if (handle == null) {
                        ArgumentChecker.reportNull("scheduler == null");
                        handle = null;
                    }
                    return handle;
                }
            default:
                return new UiHelper((byte) 21);
        }
    }
}

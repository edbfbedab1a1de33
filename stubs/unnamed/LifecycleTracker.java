// Stand-in for androidx ProcessLifecycleOwner's counters (lifecycle-process, not served).
package unnamed;

public final class LifecycleTracker {
    public EventRegistry registry;
    public int startedCount;
    public int resumedCount;
    public boolean paused = true;
    public boolean stopped = true;
}

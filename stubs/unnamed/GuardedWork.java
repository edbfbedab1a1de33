// Stand-in for datatransport's SynchronizationGuard.CriticalSection (not served).
package unnamed;

public interface GuardedWork {
    Object storeEvent();
}

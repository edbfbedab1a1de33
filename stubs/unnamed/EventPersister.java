// Stand-in for datatransport's DefaultScheduler persisting step (not served): the store and scheduler.
package unnamed;

public final class EventPersister {
    public interface Scheduler {
        void schedule(TransportTarget target, int attempt, boolean force);
    }

    public SqliteEventStore eventStore;
    public Scheduler scheduler;
}

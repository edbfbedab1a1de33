// Stand-in for datatransport's PersistedEvent (not served).
package unnamed;

public final class PersistedEvent {
    public final long id;
    public final TransportTarget target;
    public final LogEventRecord event;

    public PersistedEvent(long id, TransportTarget target, LogEventRecord event) {
        this.id = id;
        this.target = target;
        this.event = event;
    }
}

// Stand-in for datatransport's LogEventDropped count entry (not served).
package unnamed;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

public final class EventWithDropReason {
    public final long count;
    public final LogEventDropped.Reason reason;

    public EventWithDropReason(long count, LogEventDropped.Reason reason) {
        this.count = count;
        this.reason = reason;
    }
}

/*
 * Counts occurrences of each event name: every onEvent call adds one to the tracker's count for
 * this event's name.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class CountingCallback implements EventCallback {
    public final CountTracker tracker;
    public final TrackedEvent event;

    public CountingCallback(CountTracker tracker, TrackedEvent event) {
        this.tracker = tracker;
        this.event = event;
    }

    @Override
    public final void onEvent() {
        String str = this.event.name;
        CountTracker countTracker = this.tracker;
        // The get-then-put pair runs under the tracker's lock so that concurrent increments are
        // not lost. A name that is not yet present starts at 1.
        synchronized (countTracker.lock) {
            ConcurrentHashMap<String, Integer> concurrentHashMap = countTracker.counts;
            Integer num = concurrentHashMap.get(str);
            Integer valueOf = Integer.valueOf(num == null ? 1 : 1 + num.intValue());
            concurrentHashMap.put(str, valueOf);
        }
    }
}

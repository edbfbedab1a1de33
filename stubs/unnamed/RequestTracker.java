// Stand-in for a library counter of pending requests with a status hook.
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public class RequestTracker {
    public final AtomicInteger pendingRequests = new AtomicInteger();

    public static void notifyStatus(String status) {
    }
}

/* Stands in for an internal class of Google datatransport (TransportContext, not served) that androidx.room.y_2 kind 7 reschedules. */
package transport;

import com.google.android.datatransport.Priority;

public class DeliveryContext {
    public DeliveryContext withPriority(Priority priority) {
        return this;
    }
}

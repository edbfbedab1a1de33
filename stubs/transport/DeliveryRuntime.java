/* Stands in for an internal class of Google datatransport (TransportRuntime, not served): its upload scheduler does nothing here. */
package transport;

public class DeliveryRuntime {
    private static final DeliveryRuntime INSTANCE = new DeliveryRuntime();
    public final Scheduler scheduler = new Scheduler();

    public static DeliveryRuntime getInstance() {
        return INSTANCE;
    }

    public static class Scheduler {
        public void schedule(DeliveryContext context, int attempt) {
        }
    }
}

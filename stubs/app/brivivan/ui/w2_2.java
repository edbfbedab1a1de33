/* Stand-in for a Play services measurement service connection (obfuscated w2_2, not served): c is
 * the client it connects; the client's d is the pending service, g its retry scheduler, I()
 * reports the failed connection. */
package app.brivivan.ui;

import java.util.concurrent.ScheduledExecutorService;

public class w2_2 {
    public final Client c = new Client();

    public static class Client {
        public Object d;
        public ScheduledExecutorService g;

        public void I() {
            d = null;
        }
    }
}

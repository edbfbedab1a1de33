/* Stands in for the Play HSDP client (library internal, not served) under the name app.torrifen
 * uses: its session keeps the live overlays by target package. */
package app.torrifen;

import java.util.concurrent.ConcurrentHashMap;

public class HsdpClient {
    public final Session session = new Session();

    public static class Session {
        public final ConcurrentHashMap<String, HsdpOverlay> overlays = new ConcurrentHashMap<>();
    }
}

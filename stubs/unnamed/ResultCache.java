// Stand-in for kotlin-reflect's per-class result cache (not served).
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class ResultCache {
    public final ConcurrentHashMap results = new ConcurrentHashMap();
}

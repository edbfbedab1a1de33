/* Stands in for a library cache synchroniser (internal, not served) under the invented name CacheSync:
 * its store takes a published map or restores from one. */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public class CacheSync {
    public Store store;

    public interface Store {
        void publish(ConcurrentHashMap map);

        void restore(ConcurrentHashMap map);
    }
}

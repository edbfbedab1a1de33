/* Stand-in for Play services' GoogleApiManager (obfuscated v5.e_2, not served): j = connections by
 * API key. */
package v5;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class e_2 {
    public final Map j = new ConcurrentHashMap();
}

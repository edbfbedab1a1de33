/* Stands in for Guava's Multimap view contract (asMap) under the invented name MapHolder. */
package unnamed;

import java.util.Map;

public interface MapHolder {
    Map asMap();
}

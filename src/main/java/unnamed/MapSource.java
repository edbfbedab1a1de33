/*
 * Interface extending MapHolder that redeclares asMap as returning a Map.
 */
package unnamed;

import java.util.Map;

public interface MapSource
extends MapHolder {
    @Override
    Map asMap();
}

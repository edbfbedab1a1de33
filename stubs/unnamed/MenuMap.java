/* Stands in for androidx.collection.SimpleArrayMap under the invented name the merged classes use
 * (appcompat's action-mode callback wrapper caches its framework Menu wrappers in one). */
package unnamed;

import androidx.collection.SimpleArrayMap;

public class MenuMap extends SimpleArrayMap {
}

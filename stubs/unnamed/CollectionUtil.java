/* Stands in for the Kotlin standard library's internal collectionSizeOrDefault (kotlin.collections,
 * not callable from here) under the invented name the merged classes use. */
package unnamed;

import java.util.Collection;

public final class CollectionUtil {
    public static int sizeOrDefault(Iterable iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }
}

// Stand-in for a library comparator used to sort a list in place.
package unnamed;

import java.util.Comparator;

public interface ItemComparator extends Comparator {
}

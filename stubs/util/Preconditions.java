/* Stands in for Kotlin's internal EmptyIterator under the invented name util.Preconditions: an
 * iterator that yields nothing. */
package util;

import java.util.Collections;
import java.util.Iterator;

public final class Preconditions {
    public static final Iterator EMPTY_ITERATOR = Collections.emptyIterator();
}

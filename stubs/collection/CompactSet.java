/* Stand-in for androidx.collection.ArraySet (final in the served version) under the invented name
 * collection.CompactSet: a plain set of the same elements. */
package collection;

import java.util.HashSet;

public class CompactSet extends HashSet<Object> {
}

/*
 * Orders values by their own compareTo, ascending when direction is 0 and descending for any other
 * value; reversed returns the shared opposite instance. Null or non-Comparable arguments fail at
 * the cast.
 */
package ordering

import java.util.Comparator

class NaturalComparator(
    @JvmField val direction: Int
) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        return when (direction) {
            0 -> (a as Comparable<Any>).compareTo(b as Comparable<Any>)
            else -> (b as Comparable<Any>).compareTo(a as Comparable<Any>)
        }
    }

    override fun reversed(): Comparator<Any?> {
        return when (direction) {
            0 -> reverseOrder
            else -> naturalOrder
        }
    }

    companion object {
        @JvmField val naturalOrder = NaturalComparator(0)
        @JvmField val reverseOrder = NaturalComparator(1)
    }
}

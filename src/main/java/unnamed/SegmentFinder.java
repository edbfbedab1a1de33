/*
 * Finds, or appends, the first non-removed segment whose id is at or past index. The segments form
 * a lock-free singly linked list whose links are read and swapped through Unsafe at
 * ListNode.NEXT_OFFSET, and the CLOSED sentinel ends the search.
 */
package unnamed;

import sun.misc.Unsafe;

/** @noinspection rawtypes*/
public abstract class SegmentFinder {

    /**
     * Stored in a next link to mark the list closed; the search returns it instead of a segment.
     */
    public static final Task CLOSED = new Task("CLOSED", (byte) 3);

    // Walks the linked segments until one with id >= index that is not removed,
    // appending newly created segments where the list ends.
    public static final Object findSegmentInternal(ListSegment start, long index,
                                                   Invoker createNewSegment) {
        while (true) {
            ListSegment current = start;
            while (true) {
                if (current.id >= index && !current.isRemoved()) {
                    return current;
                }

                Object next = UnsafeAccess.UNSAFE.getObjectVolatile(current, ListNode.NEXT_OFFSET);
                Task closed = CLOSED;
                if (next == closed) {
                    return closed;
                }

                start = (ListSegment) next;
                if (start != null) {
                    break;
                }

                // Reached only at the tail, so the new segment gets id current.id + 1: a tail with
                // id 6 yields a new segment with id 7.
                final ListSegment newSegment =
                        (ListSegment) createNewSegment.invoke(current.id + 1L, current);

                Unsafe unsafe;
                long nextOffset;
                do {
                    unsafe = UnsafeAccess.UNSAFE;
                    nextOffset = ListNode.NEXT_OFFSET;
                    // Losing the CAS means next is now set, so the loop exits and the walk follows
                    // the segment the other thread linked.
                    if (unsafe.compareAndSwapObject(current, nextOffset, null, newSegment)) {
                        if (current.isRemoved()) {
                            current.remove();
                        }
                        current = newSegment;
                        break;
                    }
                } while (unsafe.getObjectVolatile(current, nextOffset) == null);
            }
        }
    }

}

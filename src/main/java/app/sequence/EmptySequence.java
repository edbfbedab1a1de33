/*
 * Shared sequence with no elements: it iterates through a shared empty iterator, and any index,
 * even a negative one, returns the same empty instance, so indexing never fails.
 */
package app.sequence;

import java.util.Iterator;

import util.Preconditions;

public final class EmptySequence implements Sequence, IndexedSequence {
    public static final EmptySequence EMPTY = new EmptySequence();

    @Override
    public final Sequence getSequence(int index) {
        return EMPTY;
    }

    @Override
    public final Iterator iterator() {
        return Preconditions.EMPTY_ITERATOR;
    }
}

/*
 * Stand-in for app.sequence.SequenceIterator (a merged iterator class kept out of the build) in the
 * one form TransformedSequence builds: it yields the source's elements while transform answers true
 * for them, and stops at the first one it answers false for.
 */
package app.sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SequenceIterator implements Iterator {
    public final TransformedSequence source;
    public final Iterator value;
    public int state = -1;
    public Object next;

    public SequenceIterator(TransformedSequence transformedSequence) {
        this.source = transformedSequence;
        this.value = transformedSequence.source.iterator();
    }

    private void advance() {
        if (value.hasNext()) {
            Object candidate = value.next();
            if ((Boolean) source.transform.invoke(candidate)) {
                next = candidate;
                state = 1;
                return;
            }
        }
        state = 0;
    }

    @Override
    public boolean hasNext() {
        if (state == -1) {
            advance();
        }
        return state == 1;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Object result = next;
        next = null;
        state = -1;
        return result;
    }
}

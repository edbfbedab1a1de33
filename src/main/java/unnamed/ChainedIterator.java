/*
 * Walks one iterator to exhaustion and then a second. Kind 1 passes elements through unchanged.
 * Kind 0, set by the KeySource constructor, wraps each element in a StringKey: Integers from the
 * first iterator become their decimal text, and Strings from the second are used as they are.
 */
package unnamed;

import java.util.Iterator;

public final class ChainedIterator implements Iterator {

    public final byte kind;
    public final Iterator first;
    public final Iterator second;

    public ChainedIterator(Iterator first, Iterator second) {
        this.kind = 1;
        this.first = first;
        this.second = second;
    }

    public ChainedIterator(KeySource source, Iterator first, Iterator second) {
        this.kind = 0;
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return (this.first.hasNext()) || (this.second.hasNext());
            default:
                return (this.first.hasNext()) || (this.second.hasNext());
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                if (this.first.hasNext()) {
                    return new StringKey(((Integer) this.first.next()).toString());
                }
                if (this.second.hasNext()) {
                    return new StringKey((String) this.second.next());
                }
                // Reached only when both iterators are exhausted; kind 0 hands this case to
                // IteratorErrors.noSuchElement.
                IteratorErrors.noSuchElement();
                return null;
            default:
                if (this.first.hasNext()) {
                    return this.first.next();
                }
                // Once the first is exhausted, every call goes to the second.
                return this.second.next();
        }
    }
}

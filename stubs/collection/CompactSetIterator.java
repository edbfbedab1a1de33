/* Stand-in for ArraySet's element iterator under the invented name collection.CompactSetIterator. */
package collection;

import java.util.Iterator;

public class CompactSetIterator implements Iterator<Object> {
    public final Iterator<Object> iterator;

    public CompactSetIterator(CompactSet set) {
        this.iterator = set.iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return iterator.next();
    }
}

/* Stands in for the shaded Guava UnmodifiableIterator: an iterator whose remove always throws. */
package unnamed;

import java.util.Iterator;

public abstract class dp2 implements Iterator {
    public dp2(byte kind) {
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}

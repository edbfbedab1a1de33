/* Stands in for a library iterator helper (internal) under the invented name IteratorErrors: an
 * exhausted iterator throws NoSuchElementException. */
package unnamed;

import java.util.NoSuchElementException;

public final class IteratorErrors {
    public static void noSuchElement() {
        throw new NoSuchElementException();
    }
}

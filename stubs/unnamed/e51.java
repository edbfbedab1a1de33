/* Stands in for the shaded Guava helper that throws NoSuchElementException at the end of an iterator. */
package unnamed;

import java.util.NoSuchElementException;

public final class e51 {
    private e51() {
    }

    public static void b() {
        throw new NoSuchElementException();
    }
}

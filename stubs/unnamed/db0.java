/* Stands in for the shaded Guava precondition helper that throws IndexOutOfBoundsException. */
package unnamed;

public final class db0 {
    private db0() {
    }

    public static void d(String message) {
        throw new IndexOutOfBoundsException(message);
    }
}

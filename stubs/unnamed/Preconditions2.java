// Stand-in for the library precondition helper NoopPersistenceManager names (Firebase's
// Preconditions.checkState with the message first).
package unnamed;

public final class Preconditions2 {
    private Preconditions2() {
    }

    public static void checkState(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}

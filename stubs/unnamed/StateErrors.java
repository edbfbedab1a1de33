// Stand-in for the Kotlin/Firebase internal that throws IllegalStateException with a message.
package unnamed;

public final class StateErrors {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void alreadySet() {
        throw new IllegalStateException("Already set");
    }
}

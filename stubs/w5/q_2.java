/* Stand-in for Google Play services' Preconditions (obfuscated, not served): j = checkState. */
package w5;

public final class q_2 {
    private q_2() {
    }

    public static void j(String message, boolean state) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }

    public static Object h(Object reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}

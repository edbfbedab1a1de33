// Stand-in for Glide's Preconditions.checkNotNull (Glide is not on the class path).
package unnamed;

public final class ArgumentChecks {
    public static Object checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}

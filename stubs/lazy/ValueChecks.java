/* Stand-in for the Glide Preconditions.checkNotNull (invented name lazy.ValueChecks). */
package lazy;

public final class ValueChecks {
    public static <T> T requireNonNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}


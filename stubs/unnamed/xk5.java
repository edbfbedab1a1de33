// Stand-in for an ads-SDK argument check under its obfuscated name (Guava checkNonnegative).
package unnamed;

public final class xk5 {
    public static void t(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
    }
}

/* Stands in for the shaded Guava Preconditions message for a position index out of range. */
package unnamed;

public final class ls0 {
    private ls0() {
    }

    public static String d(int index, int size, String desc) {
        if (index < 0) return desc + " (" + index + ") must not be negative";
        return desc + " (" + index + ") must not be greater than size (" + size + ")";
    }
}

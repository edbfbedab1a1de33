/* Stands in for Kotlin's compareValues on ints under the invented name Comparisons. */
package unnamed;

public final class Comparisons {
    public static int compare(int a, int b) {
        return Integer.compare(a, b);
    }
}

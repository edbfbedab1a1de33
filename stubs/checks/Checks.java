/* Stands in for Play services' Preconditions.checkNotNull under the invented name checks.Checks
 * (GMS internal, not served). */
package checks;

public final class Checks {
    public static <T> T notNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}

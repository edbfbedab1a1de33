/* Stand-in for the GMS Preconditions.checkNotNull (invented name common.Preconditions). */
package common;

public final class Preconditions {
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}


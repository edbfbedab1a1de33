/*
 * Stands in for a library precondition helper under an invented name: checkNotNull throws a
 * NullPointerException for null, as Objects.requireNonNull does.
 */
package app.checks;

import java.util.Objects;

public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(T value) {
        return Objects.requireNonNull(value);
    }
}

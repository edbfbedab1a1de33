/*
 * IntFunction that allocates a new String array of the requested length with null entries,
 * suitable for Collection.toArray(IntFunction).
 */
package app.ui;

import java.util.function.IntFunction;

public final class StringArrayFactory implements IntFunction<String[]> {
    @Override
    public final String[] apply(int n) {
        return new String[n];
    }
}

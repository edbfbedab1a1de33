/*
 * Immutable pair of two strings, fixed when constructed.
 */
package app.ui;

public final class StringPair {
    public final String first, second;

    public StringPair(String a, String b) {
        first = a;
        second = b;
    }
}

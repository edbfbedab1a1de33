/*
 * Holds an Integer key and a String value, both fixed at construction.
 */
package app.ui;

public final class IntStringPair {
    public final String value;

    public final Integer key;

    public IntStringPair(Integer key, String value) {
        this.key = key;
        this.value = value;
    }
}

/*
 * Mutable holder pairing an Integer number with a text; both fields start as null.
 */
package app.ui;

public final class NumberedText {
    public Integer number;
    public String text;
}

/* Stands in for a library option value (internal, not served) under the invented name Option: a
 * source (or none) and a flag. */
package unnamed;

public final class Option {
    public final OptionSource source;
    public final boolean strict;

    public Option(OptionSource source, boolean strict) {
        this.source = source;
        this.strict = strict;
    }
}

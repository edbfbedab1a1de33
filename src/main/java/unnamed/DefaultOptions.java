/*
 * Shared Option constants that pair no source or the DEFAULT source with the boolean flag set off
 * or on.
 */
package unnamed;

public abstract class DefaultOptions {
    public static final Option NONE = new Option(null, false);

    public static final Option NONE_STRICT = new Option(null, true);

    public static final Option DEFAULT = new Option(OptionSource.DEFAULT, false);

    public static final Option DEFAULT_STRICT = new Option(OptionSource.DEFAULT, true);
}

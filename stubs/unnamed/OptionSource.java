/* Stands in for a library option source (internal, not served) under the invented name OptionSource:
 * the DEFAULT source DefaultOptions pairs with its flag. */
package unnamed;

public final class OptionSource {
    public static final OptionSource DEFAULT = new OptionSource();
}

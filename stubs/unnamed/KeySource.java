/* Stands in for a library key-set owner (internal, not served) under the invented name KeySource;
 * ChainedIterator only takes it to pick its kind. */
package unnamed;

public class KeySource {
}

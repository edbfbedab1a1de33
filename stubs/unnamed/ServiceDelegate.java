/* Stands in for a library service delegate (internal, not served) under the invented name
 * ServiceDelegate; ServiceHolder only holds it. */
package unnamed;

public interface ServiceDelegate {
}

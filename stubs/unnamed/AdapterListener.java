/* Stands in for a library listener contract (internal, not served) under the invented name
 * AdapterListener; ListenerAdapter adds no members to it. */
package unnamed;

public interface AdapterListener {
}

/* Stands in for a library singleton base class (internal, not served) under the invented name
 * InstanceBase; DefaultInstanceHolder uses none of its members. */
package unnamed;

public abstract class InstanceBase {
}

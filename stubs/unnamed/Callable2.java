/* Stands in for a library serializer contract (internal, not served) under the invented name
 * Callable2; SerializerProvider calls none of its members. */
package unnamed;

public interface Callable2 {
}

/* Stands in for a library's default serializer singleton (internal, not served) under the invented
 * name DefaultSerializer. */
package unnamed;

public final class DefaultSerializer implements Callable2 {
    public static final DefaultSerializer instance = new DefaultSerializer();
}

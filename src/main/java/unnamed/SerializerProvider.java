/*
 * Returns the same shared default serializer instance on every call.
 */
package unnamed;

public final class SerializerProvider {
    public final Callable2 serializer() {
        return DefaultSerializer.instance;
    }
}

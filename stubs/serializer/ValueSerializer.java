/* Stand-in for kotlinx.serialization's KSerializer (not served here): only its descriptor's nullability. */
package serializer;

public interface ValueSerializer {
    Descriptor getDescriptor();

    interface Descriptor {
        boolean isNullable();
    }
}

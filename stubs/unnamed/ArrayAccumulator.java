/* Stands in for kotlinx.serialization's PrimitiveArrayBuilder (not served) under the invented name
 * ArrayAccumulator. */
package unnamed;

public abstract class ArrayAccumulator {
    public abstract Object toArray();

    public abstract void ensureCapacity(int minLength);

    public abstract int getSize();
}

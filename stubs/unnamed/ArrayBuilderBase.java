/* Stands in for kotlinx.serialization's PrimitiveArrayBuilder (not served) under the second invented
 * name ArrayBuilderBase. */
package unnamed;

public abstract class ArrayBuilderBase {
    public abstract void ensureCapacity(int requiredCapacity);

    public abstract Object build();

    public abstract int getPosition();
}

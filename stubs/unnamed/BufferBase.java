/* Stands in for a library buffer base class (internal, not served) under the invented name
 * BufferBase: it keeps the kind its subclass passes. */
package unnamed;

public abstract class BufferBase {
    public final int kind;

    protected BufferBase(int kind) {
        this.kind = kind;
    }
}

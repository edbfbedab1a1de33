package unnamed;

/**
 * A buffer that only passes 0 to BufferBase's constructor, which is protected.
 */
public final class DefaultBuffer extends BufferBase {
    protected DefaultBuffer() {
        super(0);
    }
}

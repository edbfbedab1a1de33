/*
 * Holds a single static ByteKeyTemplate, created once when the class is loaded.
 */
package unnamed;

public abstract class SharedConstants {

    public static final ByteKeyTemplate defaultInstance;

    static {
        defaultInstance = new ByteKeyTemplate((byte)20);
    }
}

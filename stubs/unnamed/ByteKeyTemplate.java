/* Stands in for a library key template (internal, not served) under the invented name
 * ByteKeyTemplate: it keeps the kind it was built with. */
package unnamed;

public final class ByteKeyTemplate {
    public final byte kind;

    public ByteKeyTemplate(byte kind) {
        this.kind = kind;
    }
}

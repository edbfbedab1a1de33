/* Stands in for a library value object with a kind number (internal, not served) that ConfigHolder
 * keeps as its shared default; nothing reads its members. */
package unnamed;

public final class ConfigValue {
    public final byte kind;

    public ConfigValue(byte kind) {
        this.kind = kind;
    }
}

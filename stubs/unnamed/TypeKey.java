// Stand-in for kotlin-reflect's type key (not served).
package unnamed;

public final class TypeKey {
    public final TypeInfo type;

    public TypeKey(TypeInfo type) {
        this.type = type;
    }
}

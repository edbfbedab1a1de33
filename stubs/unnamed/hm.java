// Stand-in for an obfuscated library loader wrapping a kj2 (library internal).
package unnamed;

public final class hm implements zi1 {
    public final kj2 inner;

    public hm(kj2 inner, byte kind) {
        this.inner = inner;
    }
}

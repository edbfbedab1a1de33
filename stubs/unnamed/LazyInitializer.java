// Stand-in for the initializer of a library lazy value (library internal).
package unnamed;

public final class LazyInitializer {
    public LazyInitializer(byte kind) {
    }
}

// Stand-in for the state flags of a lazily created value (library internal).
package unnamed;

public final class LazyState {
    public boolean initialized;
    public boolean locked;
}

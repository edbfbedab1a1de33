// Stand-in for a host whose options menu can be invalidated (library internal).
package unnamed;

public interface MenuHost {
    void invalidateOptionsMenu();
}

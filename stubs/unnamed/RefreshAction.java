// Stand-in for a library refresh hook (library internal).
package unnamed;

public interface RefreshAction {
    void refresh();
}

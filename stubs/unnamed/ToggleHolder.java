// Stand-in for a library enabled/paused flag pair (library internal).
package unnamed;

public final class ToggleHolder {
    public boolean enabled;
    public boolean paused;
}

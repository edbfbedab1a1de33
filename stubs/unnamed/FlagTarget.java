// Stand-in for a library object taking an enabled/active flag.
package unnamed;

public interface FlagTarget {
    void setEnabled(boolean enabled);

    void setActive(boolean active);
}

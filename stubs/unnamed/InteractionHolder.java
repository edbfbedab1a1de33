// Stand-in for a view whose interactivity is restored after an animation (library internal).
package unnamed;

public interface InteractionHolder {
    void setInteractive(boolean interactive);
}

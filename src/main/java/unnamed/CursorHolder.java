/*
 * Holds the call-log screen for ActionRunnable kind 18, which runs after a number was added from it.
 */
package unnamed;

public final class CursorHolder {
    public Object cursor;
}

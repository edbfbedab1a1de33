/* Stands in for androidx.fragment.app.strictmode.Violation (fragment 1.4+, not in the served 1.3.6) that androidx.room.y_2 kind 10 rethrows. */
package androidx.fragment.app.strictmode;

public class Violation extends RuntimeException {
    public Violation(String message) {
        super(message);
    }
}

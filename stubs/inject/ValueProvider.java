/* Stands in for an internal class of Firebase components (a Provider, not served) that androidx.room.y_2 kinds 27 and 28 resolve. */
package inject;

public interface ValueProvider {
    Object get();
}

/*
 * Lets a long list parse ask the task that started it whether it has been cancelled: owner is
 * that task.
 */
package unnamed;

public final class CancellationHandle {
    public final Object owner;

    public CancellationHandle(Object owner) {
        this.owner = owner;
    }
}

/*
 * Stands in for the task-chaining callbacks the merged classes implement under this one name:
 * Play services' SuccessContinuation (ObjectWrapper: then) and the kotlinx CancellableContinuation
 * a Task is awaited through (TypedDispatcher: cancel / resumeWith). Each implementer overrides
 * only its own method (Continuation.then is unnamed.Dispatcher).
 */
package unnamed;

public interface TaskContinuation {
    default Task2 then(Object value) {
        throw new UnsupportedOperationException();
    }

    default boolean cancel(Throwable cause) {
        return false;
    }

    default void resumeWith(Object result) {
    }
}

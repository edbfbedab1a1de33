/*
 * Stands in for Play services' task completion listeners as the merged classes name them:
 * OnCompleteListener (TypedDispatcher: the Remote Config fetch result), OnSuccessListener and
 * OnCanceledListener (ObjectWrapper's latch).
 */
package unnamed;

public interface CompletionListener {
    default void onRemoteConfigFetched(Task2 task) {
    }

    default void onSuccess(Object result) {
    }

    default void onCanceled() {
    }
}

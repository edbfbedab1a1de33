/*
 * Stands in for Play services' task completion listeners as the merged classes name them:
 * OnCompleteListener (TypedDispatcher: the Remote Config fetch result, onRemoteConfigFetched),
 * OnSuccessListener and OnCanceledListener (ObjectWrapper's latch).
 */
package unnamed;

public interface CompletionListener extends TaskCompleteListener {
    default void onRemoteConfigFetched(Task2 task) {
    }

    @Override
    default void onComplete(Task2 task) {
        onRemoteConfigFetched(task);
    }

    default void onSuccess(Object result) {
    }

    default void onCanceled() {
    }
}

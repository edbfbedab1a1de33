/* Stands in for kotlinx.coroutines' JobNode (not served) under the invented name CompletionNode. */
package unnamed;

public abstract class CompletionNode {
    public abstract void onCompletion(Throwable cause);

    public abstract boolean handlesCancelling();
}

/* Stands in for the Kotlin (Throwable?) -> Unit handler type under the invented name
 * CompletionCallback. */
package unnamed;

public interface CompletionCallback {
    void invoke(Throwable cause);
}

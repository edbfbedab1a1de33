/* Stand-in for Play services' SuccessContinuation (not served): onSuccess maps a result to the
 * next task. */
package tasks;

public interface TaskContinuation {
    Task onSuccess(Object result);
}

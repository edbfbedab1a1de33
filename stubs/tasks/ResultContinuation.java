/* Stand-in for Play services' Continuation as the app set ID code names it (invented name tasks.ResultContinuation). */
package tasks;

public interface ResultContinuation {
    Object handleAppSetIdResult(AsyncResult task);
}

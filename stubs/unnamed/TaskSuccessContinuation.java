// Stand-in for com.google.android.gms.tasks.SuccessContinuation (not served): then(result) -> task.
package unnamed;

public interface TaskSuccessContinuation {
    Task2 persistToken(Object result) throws Exception;
}

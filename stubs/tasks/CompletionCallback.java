/* Stand-in for the Play services TaskCompletionSource (invented name tasks.CompletionCallback): trySetResult as complete. */
package tasks;

public class CompletionCallback {
    public Object result;
    public boolean completed;

    public boolean complete(Object value) {
        if (completed) return false;
        result = value;
        completed = true;
        return true;
    }
}


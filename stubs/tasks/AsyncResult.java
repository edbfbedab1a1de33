/* Stand-in for Play services' Task as the app set ID code names it (invented name tasks.AsyncResult). */
package tasks;

public class AsyncResult extends Task {
    public boolean getCanceled() {
        return isCanceled();
    }
}

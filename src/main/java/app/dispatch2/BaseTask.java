/*
 * Abstract Runnable that carries the time it was submitted and whether it is blocking, both set
 * once at construction.
 */
package app.dispatch2;

public abstract class BaseTask implements Runnable {
    public long submissionTime;
    public boolean blocking;

    public BaseTask(boolean blocking, long submissionTime) {
        this.submissionTime = submissionTime;
        this.blocking = blocking;
    }
}

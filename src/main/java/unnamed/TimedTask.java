/*
 * A base for Runnable tasks that carry a delay in milliseconds and a repeat flag.
 */
package unnamed;

public abstract class TimedTask implements Runnable {
    public boolean repeating;
    public long delayMillis;

    public TimedTask(boolean repeating, long delayMillis) {
        this.delayMillis = delayMillis;
        this.repeating = repeating;
    }
}

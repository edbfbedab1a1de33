/* Stand-in for a library delayed-task scheduler (invented name loader.Scheduler): its kind and delay. */
package loader;

public class Scheduler {
    public final int kind;
    public final long delayMillis;

    public Scheduler(int kind, long delayMillis) {
        this.kind = kind;
        this.delayMillis = delayMillis;
    }
}

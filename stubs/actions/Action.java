/* Stand-in for the block a WorkManager operation runs (not served here). */
package actions;

public interface Action {
    void run();
}

// Stand-in for a library task runner posted by ActionRunnable kind 10 (library internal): it holds the
// work to run.
package unnamed;

public final class TaskRunner {
    public Runnable task;

    public static void runTask(TaskRunner runner) {
        if (runner.task != null) {
            runner.task.run();
        }
    }
}

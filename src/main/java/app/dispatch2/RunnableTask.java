/*
 * Wraps a plain Runnable so it carries a submission time and a blocking flag; running it only
 * delegates to the wrapped task.
 */
package app.dispatch2;

import async.DebugStrings;

public final class RunnableTask extends BaseTask {
    public final Runnable task;

    public RunnableTask(Runnable task, long submissionTime, boolean blocking) {
        super(blocking, submissionTime);
        this.task = task;
    }

    @Override
    public final void run() {
        task.run();
    }

    @Override
    public final String toString() {
        // Debug text shows the wrapped class name, its identity in hex, the submission time and
        // the blocking mode.
        return "Task[" + task.getClass().getSimpleName() + '@' + DebugStrings.hexAddress(task) + ", " +
                submissionTime + ", " + (blocking ? "Blocking" : "Non-blocking") +
                ']';
    }
}

/*
 * Executor whose mode picks where a runnable runs: 0 on a new thread, 3 posted to the main-thread
 * handler, and 1, 2 or any other value inline on the calling thread before execute returns.
 */
package app.core;

import java.util.concurrent.Executor;

import util.ThreadUtil;

public final class TaskExecutor implements Executor {

    /**
     * Mode 1, so tasks run synchronously on the caller's thread.
     */
    public static final TaskExecutor directExecutor = new TaskExecutor(1);
    public final int mode;


    public TaskExecutor(int mode) {
        this.mode = mode;
    }


    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                new Thread(runnable).start();
                break;
            case 1:
                runnable.run();
                break;
            case 2:
                runnable.run();
                break;
            case 3:
                ThreadUtil.mainHandler().post(runnable);
                break;
            default:
                runnable.run();
                break;
        }
    }
}

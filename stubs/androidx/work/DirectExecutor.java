// Stand-in for androidx.work.DirectExecutor (internal in newer WorkManager, absent from the served 2.7.1).
package androidx.work;

import java.util.concurrent.Executor;

public enum DirectExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}

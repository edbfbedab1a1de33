// Stand-in for Firebase Messaging's direct executor (library internal): runs work on the calling thread.
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorFactory implements Executor {
    public ExecutorFactory(byte kind) {
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}

// Stand-in for Crashlytics' CrashlyticsWorker: a serial queue of tasks on one executor.
package unnamed;

import java.util.concurrent.ExecutorService;

public final class SerialWorker {
    public final Object tailLock = new Object();
    public Object tail;
    public final ExecutorService executor;

    public SerialWorker(ExecutorService executor) {
        this.executor = executor;
    }
}

// Stand-in for ActivityRecreator's runnable that records the token being recreated (androidx.core internal).
package unnamed;

public final class RecreateTask implements Runnable {
    public final RecreateLifecycleCallbacks callbacks;
    public final Object token;

    public RecreateTask(RecreateLifecycleCallbacks callbacks, Object token, byte kind) {
        this.callbacks = callbacks;
        this.token = token;
    }

    @Override
    public void run() {
        callbacks.currentlyRecreatingToken = token;
    }
}

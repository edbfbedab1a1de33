// Stand-in for the task ActionRunnable kind 24 posts to an ObserverController (library internal).
package unnamed;

public final class PostTask implements Runnable {
    public final ObserverController controller;

    public PostTask(ObserverController controller, byte kind) {
        this.controller = controller;
    }

    @Override
    public void run() {
    }
}

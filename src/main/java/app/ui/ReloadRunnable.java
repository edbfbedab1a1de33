/*
 * Refreshes an MrecController. Every kind calls observeScroll and then updateVisibility, so kind
 * does not change what runs.
 */
package app.ui;

public final class ReloadRunnable implements Runnable {

    public final int                         kind;
    public final MrecController             task;

    public ReloadRunnable(MrecController task, int kind) {
        this.kind  = kind;
        this.task  = task;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                task.observeScroll();
                task.updateVisibility();
                break;
            default:
                task.observeScroll();
                task.updateVisibility();
        }
    }
}

/*
 * Runnable that removes one of CustomBroadcastReceiver's floating windows when it runs: kind 4 the
 * quick-feedback window, any other kind (3 on idle or on the close button, 5 for the auto-dismiss
 * timer) the spam alert overlay.
 */
package overlay;

import obvovia.brivivan.CustomBroadcastReceiver;

public final class OverlayDismisser implements Runnable {
    public final int kind;

    public OverlayDismisser(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 4) {
            CustomBroadcastReceiver.dismissFeedbackOverlay();
        } else {
            CustomBroadcastReceiver.dismissOverlay();
        }
    }
}

package app.ui;

import android.view.View;

import obvovia.brivivan.CallStateListener;
import obvovia.brivivan.CustomBroadcastReceiver;

public final class ReceiverResetListener implements View.OnClickListener {
    public final int mode;
    public final CallStateListener target;

    public ReceiverResetListener(CallStateListener target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Both modes do the same thing. getClass() only dereferences target, so a null target
        // throws before the overlay is removed.
        switch (mode) {
        case 0:
            target.getClass();
            CustomBroadcastReceiver.dismissOverlay();
            break;
        default:
            target.getClass();
            CustomBroadcastReceiver.dismissOverlay();
            break;
        } // fin switch
    } // fin onClick
}

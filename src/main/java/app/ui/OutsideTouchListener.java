/*
 * Touch listener that closes the feedback overlay when a touch lands outside its window, and
 * consumes that event.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import obvovia.brivivan.CustomBroadcastReceiver;

public final class OutsideTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int interruptionFilter = CustomBroadcastReceiver.previousInterruptionFilter;
        // Only ACTION_OUTSIDE is handled; every other event returns false so normal handling
        // continues.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            CustomBroadcastReceiver.dismissFeedbackOverlay();
            return true;
        }
        return false;
    }
}

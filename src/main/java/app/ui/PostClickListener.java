/*
 * On click, posts an OverlayDismisser task to CustomBroadcastReceiver's shared overlay handler
 * instead of acting directly.
 */
package app.ui;

import android.view.View;

import overlay.OverlayDismisser;
import obvovia.brivivan.CustomBroadcastReceiver;

public final class PostClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        CustomBroadcastReceiver.overlayHandler.post(new OverlayDismisser(3));
    }
}

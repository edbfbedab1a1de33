package app.ui;

import android.view.View;

import app.overlay.OverlayDismisser;
import obvovia.brivivan.CustomBroadcastReceiver;

public final class PostClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        CustomBroadcastReceiver.uiHandler.post(new OverlayDismisser(3));
    }
}

/*
 * Click handler for a quick-feedback button. It hides the feedback overlay, then builds a
 * NumberCall for the receiver's incoming number with the ANSWERED use case and the call time given
 * at construction. It stores that NumberCall as the receiver's current call and sends it to the
 * server.
 */
package app.ui;

import android.content.Context;
import android.util.Log;
import android.view.View;

import obvovia.brivivan.CustomBroadcastReceiver;
import obvovia.brivivan.reportcall.NumberCall;
import obvovia.brivivan.reportcall.UseCase;

public final class QuickFeedbackListener implements View.OnClickListener {
    public final Context context;
    public final long callTime;

    public QuickFeedbackListener(Context context, long callTime) {
        this.context = context;
        this.callTime = callTime;
    }

    @Override
    public final void onClick(View view) {
        Context ctx = context;
        long callTime = this.callTime;
        // The overlay is dismissed before sending, so it closes even if building or sending the
        // report fails.
        CustomBroadcastReceiver.dismissFeedbackOverlay();
        try {
            NumberCall send = new NumberCall(ctx, CustomBroadcastReceiver.incomingNumber, UseCase.ANSWERED, callTime, null, false);
            CustomBroadcastReceiver.currentCall = send;
            send.sendToServer();
        } catch (Throwable e) {
            Log.w("CustomBroadcastReceiver", "quick-feedback NO: " + e);
        }
    }
}

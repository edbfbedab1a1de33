/*
 * Handles a "yes" answer to the quick spam prompt. It dismisses the overlay, reports the number as
 * spam when it is non-empty, and may post a block-spam notification. It then stores and sends a
 * NumberCall for the broadcast receiver's incoming number. Failures after the overlay is dismissed
 * are caught and only logged.
 */
package app.ui;

import android.content.Context;
import android.util.Log;
import android.view.View;

import config.RemoteConfig;
import obvovia.brivivan.CustomBroadcastReceiver;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.reportcall.NumberCall;
import obvovia.brivivan.reportcall.UseCase;
import unnamed.AnalysisEngine;
import unnamed.BlacklistDatabase;

/** Click handler for the "yes" answer of the quick spam feedback. */
public final class QuickFeedbackClick implements View.OnClickListener {
    public final String number;
    public final AnalysisEngine receiver;
    public final Context context;
    /**
     * This is the start time given to the answered-call record.
     */
    public final long feedbackTime;

    public QuickFeedbackClick(String number, AnalysisEngine receiver, Context context, long feedbackTime) {
        this.number = number;
        this.receiver = receiver;
        this.context = context;
        this.feedbackTime = feedbackTime;
    }

    @Override
    public final void onClick(View v) {
        String number = this.number;
        AnalysisEngine receiver = this.receiver;
        long feedbackTime = this.feedbackTime;
        // The overlay is dismissed before the try, so it closes even when a later step fails.
        CustomBroadcastReceiver.dismissFeedbackOverlay();
        try {
            // An empty number skips the spam report, but the call record is still built and sent.
            if (!number.isEmpty()) {
                receiver.reportSpamNumber(number);
            }
            RemoteConfig rc = MainActivity.remoteConfig;

            // The notification needs a remote config, the flag set to true and a non-null
            // blacklist database.
            if (rc != null && rc.getBoolean("QUICK_FEEDBACK_SENT_NOTIFICATION") && MainActivity.blacklistDatabase != null) {
                // This uses the receiver's static incomingNumber, not this.number.
                BlacklistDatabase.setNotificationToBlockSpam(context, CustomBroadcastReceiver.incomingNumber);
            }
            // The call is reported as answered, starting at the feedback time.
            CustomBroadcastReceiver.currentCall = new NumberCall(context,
                    CustomBroadcastReceiver.incomingNumber,
                    UseCase.ANSWERED, feedbackTime, null, Boolean.TRUE);
            // currentCall is stored statically before sending, so the record stays reachable after
            // this click.
            CustomBroadcastReceiver.currentCall.sendToServer();
        } catch (Throwable ex) {
            // Catching Throwable keeps any failure in these steps from leaving the click handler.
            Log.w("CustomBroadcastReceiver", "quick-feedback SI: " + ex);
        }
    }
}

/*
 * Reacts to telephony call-state changes; the state values 0, 1 and 2 match TelephonyManager's
 * idle, ringing and off-hook constants. On ringing it records the number and then, depending on
 * API level and overlay permission, draws a spam alert window itself, posts a suspicious-call
 * notification, or starts AlertService in the foreground. Off-hook marks the call as answered and
 * tears the alert down. Idle tears it down too, suggests adding the last number when the call was
 * answered, and unregisters the receiver's listener. The overlay view, its window manager, shown
 * time and timeout runnable live in CustomBroadcastReceiver static fields, so every branch removes
 * it the same way.
 */
package obvovia.brivivan;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import alerts.AlertNotifier;
import app.ui.ActionClickListener3;
import app.ui.ReceiverResetListener;
import overlay.OverlayDismisser;
import unnamed.AppUtils;
import unnamed.BlacklistDatabase;
import unnamed.IconCompatConverter;
import unnamed.PendingIntentBuilder;

public final class CallStateListener extends PhoneStateListener {
    /**
     * Set by the off-hook branch and read by the idle branch; nothing in this class clears it.
     */
    public boolean answered = false;
    public final Context context;
    /**
     * Captured on ringing so the idle branch can name the caller of an answered call.
     */
    public String lastNumber;
    public final CustomBroadcastReceiver receiver;

    public CallStateListener(CustomBroadcastReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public final void onCallStateChanged(int state, String number) {
        super.onCallStateChanged(state, number);
        Intent alertIntent;
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                // An answered call that has ended leads to a notification that opens MainActivity
                // on the AddManually fragment with the number prefilled through the extras.
                if (this.answered) {
                    // llamada contestada: se sugiere anadir el numero a mano
                    String answeredNumber = lastNumber;
                    Context ctx = context;
                    AppUtils notifier = new AppUtils(ctx, (byte) 0);
                    Intent intent = new Intent(ctx, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("fragment", "AddManually");
                    intent.putExtra("SPAMnumber", answeredNumber);
                    // The builder is given both the MainActivity component and the intent before
                    // build(), so tapping the notification lands in MainActivity.
                    final PendingIntentBuilder builder = new PendingIntentBuilder(ctx);
                    builder.setComponent(new ComponentName(builder.context, MainActivity.class));
                    builder.setIntent(intent);
                    PendingIntent pendingIntent = builder.build();
                    // The number is stored as a suggestion before the user is notified, so it is
                    // kept even if the notification is ignored.
                    BlacklistDatabase.addSuggestedNumber(answeredNumber);
                    // The text is part one, the number, then part two, for example "<part1>
                    // 600123456. <part2>".
                    String message = ctx.getResources().getString(R.string.NotificationSPAMAnswered1) +
                            " " +
                            answeredNumber +
                            ". " +
                            ctx.getResources().getString(R.string.NotificationSPAMAnswered2);
                    ctx.getResources().getString(R.string.app_name);
                    notifier.showNotification(0, pendingIntent, message);
                }
                // Idle teardown: stop AlertService and remove any overlay, then stop listening so
                // this listener gets no more callbacks until it is registered again.
                alertIntent = new Intent(context, AlertService.class);
                alertIntent.putExtra("incomingNumber", number);
                context.stopService(alertIntent);
                CustomBroadcastReceiver.dismissOverlay();
                receiver.telephonyManager.listen(receiver.callStateListener, PhoneStateListener.LISTEN_NONE);
                return;
            case TelephonyManager.CALL_STATE_RINGING:
                alertIntent = new Intent(this.context, AlertService.class);
                alertIntent.putExtra("incomingNumber", number);
                // The reason is sent lower-cased, or as "unknown" when no screening reason has
                // been set yet.
                CustomBroadcastReceiver.ScreeningReason screeningReason = CustomBroadcastReceiver.currentScreeningReason;
                String reasonName = screeningReason != null
                        ? screeningReason.name().toLowerCase()
                        : "unknown";
                alertIntent.putExtra("reason", reasonName);
                this.lastNumber = number;
                if (Build.VERSION.SDK_INT >= 31) {
                    Context ctx = this.context;
                    // Without overlay permission the alert falls back to a notification that
                    // carries the current suspicion score.
                    if (!Settings.canDrawOverlays(ctx)) {
                        AlertNotifier.showSpamNotification(this.context, number, CustomBroadcastReceiver.lastSuspiciousScore, false);
                    } else {
                        try {
                            // Any earlier overlay is removed first, because the static fields
                            // track only one view and a second addView would leave the old one on
                            // screen with no handle.
                            CustomBroadcastReceiver.dismissOverlay();
                            ctx = this.context.getApplicationContext();
                            Context wctx = IconCompatConverter.createOverlayContext(ctx);

                            CustomBroadcastReceiver.overlayWindowManager = IconCompatConverter.getWindowManager(wctx);

                            // The window is 88% of the screen width; on a 1080 px wide screen that
                            // is 950 px, since 950.4 is truncated.
                            int w = (int) ((float) context.getResources().getDisplayMetrics().widthPixels * 0.88f);

                            final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                                w, WindowManager.LayoutParams.WRAP_CONTENT,
                                0, 0,
                                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                                262184,
                                android.graphics.PixelFormat.TRANSPARENT);

                            params.gravity = Gravity.CENTER;

                            // The view is inflated with no parent, so its size and position come
                            // only from the params passed to addView.
                            CustomBroadcastReceiver.overlayView = LayoutInflater.from(ctx).inflate(R.layout.spamalert, null);

                            ((TextView) CustomBroadcastReceiver.overlayView.findViewById(R.id.SpamAlertNum)).setText(number);
                            CustomBroadcastReceiver.showSpamCategory(ctx, CustomBroadcastReceiver.overlayView, number);

                            // A positive score swaps in the suspicious texts: 70 or more picks the
                            // high header, 1 to 69 the low one, so 85 gives high and 40 gives low,
                            // while 0 leaves the layout's own texts.
                            if (CustomBroadcastReceiver.lastSuspiciousScore > 0) {
                                TextView hdr = CustomBroadcastReceiver.overlayView.findViewById(R.id.SpamAlertHeader);
                                if (hdr != null) hdr.setText(CustomBroadcastReceiver.lastSuspiciousScore >= 70 ? R.string.SuspiciousAlertHeaderHigh : R.string.SuspiciousAlertHeaderLow);

                                TextView bdy = CustomBroadcastReceiver.overlayView.findViewById(R.id.SpamAlertBody);
                                if (bdy != null) bdy.setText(R.string.SuspiciousAlertOverlayBody);

                                final String capturedCaller = number;
                                final Context appCtx = this.context.getApplicationContext();
                                final View overlayView = CustomBroadcastReceiver.overlayView;
                                final OverlayDismisser infoRunnable = new OverlayDismisser(5);
                                final View.OnClickListener moreInfoListener = new ActionClickListener3(0, infoRunnable, appCtx, capturedCaller);
                                View infoBtn = overlayView.findViewById(R.id.moreInfoSpamAlertButton);
                                // A missing header, body or info view is skipped instead of
                                // failing the whole overlay.
                                if (infoBtn != null) {
                                    infoBtn.setVisibility(View.VISIBLE);
                                    infoBtn.setOnClickListener(moreInfoListener);
                                }
                                overlayView.setOnClickListener(moreInfoListener);
                            }

                            ((Button) CustomBroadcastReceiver.overlayView.findViewById(R.id.closeSpamAlertButton)).setOnClickListener(new ReceiverResetListener(this, 1));
                            if (CustomBroadcastReceiver.lastSuspiciousScore <= 0) {
                                CustomBroadcastReceiver.overlayView.setOnClickListener(new ReceiverResetListener(this, 2));
                            }

                            // The display state is read before addView, and addView is timed in
                            // uptime milliseconds; the result is reported through WindowMeter
                            // under the tag "aviso_llamada".
                            final String displayState = WindowMeter.getDisplayState(wctx);
                            final long start = SystemClock.uptimeMillis();
                            CustomBroadcastReceiver.overlayWindowManager.addView(CustomBroadcastReceiver.overlayView, params);
                            CustomBroadcastReceiver.callOverlayShownAt = SystemClock.uptimeMillis();
                            CustomBroadcastReceiver.callOverlayInfo = displayState;
                            WindowMeter.reportWindow(CustomBroadcastReceiver.callOverlayShownAt - start, ctx, "aviso_llamada", displayState);
                            // The runnable is kept in a static field and posted on the overlay
                            // handler, where dismissOverlay cancels it, with a 120000 ms (two
                            // minute) delay.
                            CustomBroadcastReceiver.overlayRemover = new OverlayDismisser(5);
                            CustomBroadcastReceiver.overlayHandler.postDelayed(CustomBroadcastReceiver.overlayRemover, 120000L);
                            CustomBroadcastReceiver.ScreeningReason currentReason = CustomBroadcastReceiver.currentScreeningReason;
                            CustomBroadcastReceiver.logAlertNumber(currentReason != null ? currentReason.name().toLowerCase() : "unknown");
                        } catch (final Exception e) {
                            Log.e("SpamAlert", "showDirectOverlay failed: " + e.getMessage());
                        }
                    }
                } else {
                    // Below API 31 the alert is handed to AlertService, which receives the number
                    // and the reason extras.
                    this.context.startForegroundService(alertIntent);
                }
                // Set on every ringing event, whichever alert path was taken and even if the
                // overlay failed.
                CustomBroadcastReceiver.pendingIdFeedback = true;
                return;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                // Off-hook removes the alert but keeps the listener registered, so the later idle
                // event still arrives and can act on answered.
                answered = true;
                Intent stopIntent = new Intent(this.context, AlertService.class);
                stopIntent.putExtra("incomingNumber", number);
                this.context.stopService(stopIntent);
                CustomBroadcastReceiver.dismissOverlay();
                return;
            // Any other state gets the same teardown as idle, without the suggestion.
            default:
                alertIntent = new Intent(this.context, AlertService.class);
                alertIntent.putExtra("incomingNumber", number);
                this.context.stopService(alertIntent);
                CustomBroadcastReceiver.dismissOverlay();
                receiver.telephonyManager.listen(receiver.callStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

}

/*
 * Runs one of two jobs, chosen by the constructor used. Kind 0 draws a floating alert for a phone
 * number over other apps. Kind 1 records a preference, switches the notification delegate and then
 * signals a callback. The flag and payload fields change meaning with kind: whitelisted and a
 * phone String for kind 0, useLegacy and a CompletionCallback for kind 1. Kind 0 keeps the window
 * manager, the alert view and its timed remover in static fields of CustomBroadcastReceiver, so
 * they outlive this task.
 */
package app.ui;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import logging.Logger2;
import notifications.NotificationDelegateHelper;
import overlay.OverlayDismisser;
import obvovia.brivivan.CustomBroadcastReceiver;
import obvovia.brivivan.R;
import tasks.CompletionCallback;

/**
 * kind 0: muestra el aviso de spam por overlay.
 * kind 1: configura el delegado de notificaciones y avisa al terminar.
 */

public final class OverlayAlertTask implements Runnable {
    /**
     * 0 selects the overlay alert; run sends every other value to the notification-delegate
     * branch.
     */
    public final int kind;
    public final Context context;
    public final boolean flag;
    public final Object payload;

    public OverlayAlertTask(Context context, String phone, boolean whitelisted) {
        this.kind = 0;
        this.context = context;
        this.payload = phone;
        this.flag = whitelisted;
    }

    public OverlayAlertTask(Context appContext, boolean useLegacy, CompletionCallback onComplete) {
        this.kind = 1;
        this.context = appContext;
        this.flag = useLegacy;
        this.payload = onComplete;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Context context = this.context;
                // Requiere "Mostrar sobre otras apps" concedido.
                boolean canDrawOverlays;
                // An exception from the permission check counts as not granted, so the task stops
                // without drawing.
                try {
                    canDrawOverlays = Settings.canDrawOverlays(context);
                } catch (Exception e) {
                    canDrawOverlays = false;
                }
                if (!canDrawOverlays) {
                    return;
                }
                // Any exception from inflating, adding or scheduling is logged and swallowed, so
                // it never reaches the caller of run.
                try {
                    // Runs before the static window manager, view and remover are overwritten
                    // below, while they still refer to any earlier alert.
                    CustomBroadcastReceiver.dismissOverlay();
                    CustomBroadcastReceiver.overlayWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    if (CustomBroadcastReceiver.overlayWindowManager == null) {
                        return;
                    }
                    final String phone = (String) this.payload;
                    boolean whitelisted = flag;

                    // Example: on a 1080-pixel-wide screen the alert is (int)(1080 * 0.88) = 950
                    // pixels wide, and its height wraps its content.
                    float screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                    // NOT_FOCUSABLE with NOT_TOUCH_MODAL lets touches and key input outside the
                    // box reach the app underneath.
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                            (int) (screenWidth * 0.88f),
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            0,
                            0,
                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                            PixelFormat.TRANSLUCENT);
                    // Gravity center
                    layoutParams.gravity = Gravity.CENTER;
                    CustomBroadcastReceiver.overlayView = LayoutInflater.from(context).inflate(R.layout.spamalert, null);
                    TextView phoneAlert = CustomBroadcastReceiver.overlayView.findViewById(R.id.SpamAlertNum);
                    phoneAlert.setText(phone);
                    // Only a non-whitelisted number gets the suspicious header and body; a
                    // whitelisted one keeps the layout's own text.
                    if (!whitelisted) {
                        TextView suspicious_header_textview = CustomBroadcastReceiver.overlayView.findViewById(R.id.SpamAlertHeader);
                        if (suspicious_header_textview != null) {
                            int suspicion = CustomBroadcastReceiver.lastSuspiciousScore;
                            // The threshold is inclusive: a score of 70 already picks the high
                            // header, while 69 picks the low one.
                            suspicious_header_textview.setText(suspicion >= 70 ? R.string.SuspiciousAlertHeaderHigh : R.string.SuspiciousAlertHeaderLow);
                        }
                        TextView suspicious_body_textview = CustomBroadcastReceiver.overlayView.findViewById(R.id.SpamAlertBody);
                        if (suspicious_body_textview != null) suspicious_body_textview.setText(R.string.SuspiciousAlertOverlayBody);
                    }
                    CustomBroadcastReceiver.showSpamCategory(context, CustomBroadcastReceiver.overlayView, phone);
                    View closeButton = CustomBroadcastReceiver.overlayView.findViewById(R.id.closeSpamAlertButton);
                    if (closeButton != null) {
                        closeButton.setOnClickListener(new PostClickListener());
                    }
                    // This dismisser goes only to the more-info listener. The timed removal below
                    // creates its own instance.
                    OverlayDismisser dismissAlerAlert = new OverlayDismisser(5);

                    // Tap en el cuerpo del aviso o "more info" -> mismo listener; la X cierra.
                    View.OnClickListener moreInfoClick = new ActionClickListener3(0, dismissAlerAlert, context, phone);
                    View moreInfoButton = CustomBroadcastReceiver.overlayView.findViewById(R.id.moreInfoSpamAlertButton);
                    if (moreInfoButton != null) {
                        moreInfoButton.setVisibility(android.view.View.VISIBLE);
                        moreInfoButton.setOnClickListener(moreInfoClick);
                    }
                    CustomBroadcastReceiver.overlayView.setOnClickListener(moreInfoClick);

                    // The view is added before the remover is posted, so the timer starts only
                    // once the alert is attached.
                    CustomBroadcastReceiver.overlayWindowManager.addView(CustomBroadcastReceiver.overlayView, layoutParams);
                    CustomBroadcastReceiver.overlayRemover = new OverlayDismisser(5);
                    CustomBroadcastReceiver.overlayHandler.postDelayed(CustomBroadcastReceiver.overlayRemover, 45000); // auto-quitar a los 45 s
                    Log.d("CustomBroadcastReceiver", "aviso mostrado por overlay: " + phone);
                } catch (Exception e) {
                    Logger2.logError(e, "no se pudo dibujar el overlay: ", "CustomBroadcastReceiver");
                }
                break;
            default:
                CompletionCallback onComplete = (CompletionCallback) this.payload;
                try {
                    Context appContext = this.context;
                    // Work proceeds only when the calling uid matches this app's uid. For any
                    // other uid, nothing changes and an error is logged instead.
                    if (Binder.getCallingUid() == appContext.getApplicationInfo().uid) {
                        // The initialized flag is saved with apply, which writes asynchronously,
                        // before the delegate is touched.
                        SharedPreferences.Editor edit = com.bumptech.glide.d_2.m(appContext).edit();
                        edit.putBoolean("proxy_notification_initialized", true);
                        edit.apply();

                        NotificationManager notificationManager = appContext.getSystemService(NotificationManager.class);
                        // When flag is true the delegate is enabled unconditionally. When false,
                        // it is disabled only if the current delegate equals the package name
                        // tested below, and any other delegate is left alone.
                        if (flag) {
                            NotificationDelegateHelper.enableDelegate(notificationManager);
                        } else {
                            String currentDelegate = notificationManager.getNotificationDelegate();

                            if ("com.google.android.gms".equals(currentDelegate)) {
                                NotificationDelegateHelper.disableDelegate(notificationManager);
                            }
                        }
                    } else {
                        Log.e("FirebaseMessaging", "error configuring notification delegate for package " + appContext.getPackageName());
                    }
                } finally {
                    // Because this sits in finally, the callback is signalled on every path out of
                    // the try, including the uid mismatch and a thrown exception.
                    onComplete.complete(null);
                }
                break;
        }
    }
}

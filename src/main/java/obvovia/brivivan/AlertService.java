/*
 * Shows a floating alert over other apps for an incoming number, while running as a foreground
 * service with an ongoing notification. The window manager, overlay view and show time are static,
 * so each new start command, onDestroy and onTouch all remove the same overlay. Every start
 * removes any earlier overlay before adding a new one, so at most one alert is shown. The time
 * taken to add and to remove the overlay, and how long it was visible, are reported to
 * WindowMeter, with a removal mark set before removeView and cleared after it.
 */
package obvovia.brivivan;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import unnamed.AlertServiceClickListener;
import unnamed.ForegroundCompat;
import unnamed.IconCompatConverter;
import unnamed.NotificationBuilder;
import unnamed.NotificationSender;

/**
 * Service that owns the overlay alert window and its foreground notification.
 */
public class AlertService extends Service implements View.OnTouchListener {

    /**
     * Shared window manager; it is nulled and re-obtained on each start.
     */
    public static WindowManager wm;

    /**
     * Display state captured when the overlay was last added, reported again when it is removed.
     */
    public static String lastSource = "no_se_sabe";
    /**
     * Creates the notification channel, which is repeatable for the same id, and builds the
     * ongoing notification shown while the service runs in the foreground. Tapping it opens
     * MainActivity.
     */
    public final Notification buildNotification(String incomingNumber) {
        String NOTIFICATION_CHANNEL_ID = "SPAM_identification_service_channel";

        String channelName = "SPAM Identification Service";
        NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_NONE);
        chan.setLightColor(Color.BLUE);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(chan);

        // Add Tap
        Intent notificationIntent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent;
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and above.
        pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE );
        notificationIntent.putExtra("fragment", "Log");

        // Notification configuration
        NotificationBuilder notificationBuilder = new NotificationBuilder(this, NOTIFICATION_CHANNEL_ID);
        NotificationSender.applyDefaults(this, notificationBuilder);
        notificationBuilder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
        notificationBuilder.setSmallIcon(obvovia.brivivan.R.drawable.ic_stat_notify_brivivan);
        // Text is the localized SPAM_Alert1 label followed by the number, limited in length by
        // NotificationBuilder.limitLength.
        notificationBuilder.setContentText(NotificationBuilder.limitLength(getApplicationContext().getString (R.string.SPAM_Alert1) + ": " + incomingNumber));
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        notificationBuilder.setCategory(Notification.CATEGORY_SERVICE);
        notificationBuilder.setContentIntent(pendingIntent);

        Notification notification = notificationBuilder.build();
        return (notification);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Removes the overlay if it is visible or attached. If no overlay was ever created, the null
     * access is caught by the RuntimeException handler.
     */
    @Override
    public final void onDestroy() {
        Log.d("SpamAlert", "onDestroy");


        try {
            if (overlayView.isShown() || (overlayView.isAttachedToWindow())) {
                Log.d("SpamAlert", "view is attached");
                long shownAt = overlayShownAt;
                // The show time is zeroed before removal, so a second removal reports a lifetime
                // of 0.
                overlayShownAt = 0;
                boolean killed = WindowMeter.markRemovalInProgress(getApplicationContext(), "alert_service");
                long before = SystemClock.uptimeMillis();
                try {
                    wm.removeView(overlayView);
                } finally {
                    long after = SystemClock.uptimeMillis();
                    long removeMs = after - before;
                    long overlayLifeMs = shownAt > 0 ? after - shownAt : 0;
                    // Clear the removal mark once removeView has returned.
                    WindowMeter.clearRemovalMark(getApplicationContext());
                    WindowMeter.reportFrame(getApplicationContext(), "alert_service", removeMs, overlayLifeMs, lastSource, WindowMeter.getDisplayState(overlayView.getContext()), killed);
                }
            }else{
                Log.d("SpamAlert", "view is not attached");
            }


        } catch (RuntimeException e) {
            Log.v("error:", e.toString());
        }
    }

    /**
     * Replaces any existing overlay, moves into the foreground, then adds a new overlay showing
     * the number. It returns START_STICKY.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onCreate();

        // IMPORTANTE: Limpiar SIEMPRE el overlay previo antes de crear uno nuevo
        // Esto previene tener MÚLTIPLES overlays activos a la vez cuando llaman varias veces
        if (overlayView != null && wm != null) {

            if (overlayView.isShown() || (overlayView.isAttachedToWindow())) {
                long shownAt = overlayShownAt;
                overlayShownAt = 0;
                boolean killed = WindowMeter.markRemovalInProgress(getApplicationContext(), "alert_service");
                long before = SystemClock.uptimeMillis();
                try {
                    wm.removeView(overlayView);
                } finally {
                    long after = SystemClock.uptimeMillis();
                    long removeMs = after - before;
                    long overlayLifeMs = shownAt > 0 ? after - shownAt : 0;
                    // Clear the removal mark once removeView has returned.
                    WindowMeter.clearRemovalMark(getApplicationContext());
                    WindowMeter.reportFrame(getApplicationContext(), "alert_service", removeMs, overlayLifeMs, lastSource, WindowMeter.getDisplayState(overlayView.getContext()), killed);
                }
            }
        }
        // Static references are reset after removal, so a failed removal never leaves a stale view
        // to be removed twice.
        overlayView = null;
        wm = null;

        String incomingNumber = null;
        try {
            // A null intent makes this throw, and the localized "desconocido" text is shown
            // instead of a number.
            incomingNumber = intent.getStringExtra("incomingNumber");
        } catch (Exception e) {
            incomingNumber = getApplicationContext().getString(R.string.desconocido);
        }
        // On API 30 and above the compat helper is chosen by SDK level; below 30, startForeground
        // uses id 2.
        if (Build.VERSION.SDK_INT >= 30){
            Log.d("SpamAlert", " ServiceCompat.startForeground launched");

            Notification notification = buildNotification(incomingNumber);
            if (Build.VERSION.SDK_INT >= 34) {
                ForegroundCompat.startForeground34(this, notification);
            } else if (Build.VERSION.SDK_INT >= 29) {
                ForegroundCompat.startForeground29(this, notification);
            } else {
                startForeground(100, notification);
            }
        } else{
            startForeground(2, buildNotification(incomingNumber));
        }
        Context wrapctx = IconCompatConverter.wrapContext(this);
        // Instantiate the window manager
        wm = IconCompatConverter.getWindowManager( wrapctx );
        // Set the layout width
        int layoutWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.88f);
        // Instantiate the layout
        WindowManager.LayoutParams params  = new WindowManager.LayoutParams(
                layoutWidth,
                WindowManager.LayoutParams.WRAP_CONTENT,
                0,
                0,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSPARENT);

        /* Center it */
        params.gravity = Gravity.CENTER;

        // Inflate the view
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        overlayView = layoutInflater.inflate(R.layout.spamalert, null);

        try {
            // Include SPAM category if available
            CustomBroadcastReceiver.showSpamCategory(getApplicationContext(), overlayView, incomingNumber);
        } catch (Exception e) {
            //do nothing
        }

        overlayView.setOnClickListener(new AlertServiceClickListener(this, (byte) 0));

        // Show the incoming phone number
        TextView TextView_SpamAlertNum = (TextView) overlayView.findViewById(R.id.SpamAlertNum);
        TextView_SpamAlertNum.setText(incomingNumber);

        // Suspicious number: show a header matching the suspicion level.
        if (CustomBroadcastReceiver.lastSuspiciousScore > 0) {
            TextView header = (TextView) overlayView.findViewById(R.id.SpamAlertHeader);
            if (header != null) {
                header.setText(CustomBroadcastReceiver.lastSuspiciousScore >= 70
                        ? R.string.SuspiciousAlertHeaderHigh
                        : R.string.SuspiciousAlertHeaderLow);
            }
        }

        Button closeAlertButton = (Button) overlayView.findViewById(R.id.closeSpamAlertButton);
        closeAlertButton.setOnClickListener(new AlertServiceClickListener(this, (byte) 1));

        try {
            String ds = WindowMeter.getDisplayState(wrapctx);
            long before = SystemClock.uptimeMillis();
            // Time is measured around addView, and overlayShownAt is set only after a successful
            // add. A failure is logged and returns without logging the alert reason.
            wm.addView(overlayView, params);
            overlayShownAt = SystemClock.uptimeMillis();
            lastSource = ds;
            Context ctx = getApplicationContext();
            WindowMeter.reportWindow(overlayShownAt - before, ctx, "alert_service", ds);
        } catch (RuntimeException e) {
            Log.v("error:", e.toString());
            return START_STICKY;
        }

        try {
            String reason = null;
            try {
                reason = intent.getStringExtra("reason");
            } catch (Exception e) {
                //do nothing
            }
            // The optional "reason" extra is logged. If the intent is null, reason stays null.
            CustomBroadcastReceiver.logAlertNumber(reason);
        } catch (RuntimeException e) {
            Log.v("error:", e.toString());
        }

        return START_STICKY;
    }

    /**
     * A touch runs the same overlay removal as onDestroy and does not consume the event.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        onDestroy();
        return false;
    }

    /**
     * Static so that any later start or destroy can find and remove the currently shown overlay.
     */
    public static View overlayView;
    /**
     * Uptime in milliseconds when the overlay was added; 0 means not shown or already removed.
     */
    public static long overlayShownAt = 0;

}

/*
 * Notification helper of the call screens:
 * the suggestion and spam notifications posted with the app name as title on the
 * main_functionality_channel, and cancelling the blocked-call notifications (ids 1, 9000 and
 * 9001-9050) when the log is opened.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;

import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;

public final class AppUtils {
    public Object context;
    public Object delegate;
    public Object holder;

    public AppUtils(Context context, byte kind) {
        // Every kind stores the context exactly as passed, which may be null.
        this.context = context;
    }

    /**
     * Cancels notification ids 1 and 9000 and the fifty ids 9001 through 9050, then resets the
     * preference turnoAvisoBloqueo to 0 in the default preferences file; the reset only happens
     * when the notification service is available.
     */
    public static void cancelNotifications(Context context) {
        try {
            NotificationManager manager = (NotificationManager) context.getSystemService("notification");
            if (manager != null) {
                manager.cancel(1);
                manager.cancel(9000);
                for (int i = 0; i < 50; i++) {
                    manager.cancel(i + 9001);
                }
                // commit writes synchronously, so the counter is reset before the method returns;
                // any exception, including one from this write, is swallowed by the catch below.
                context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE).edit().putInt("turnoAvisoBloqueo", 0).commit();
            }
        } catch (Exception e) {
            // Best effort: failures while cancelling are ignored.
        }
    }

    /**
     * Builds a notification with the app name as title, the given text, the default notification
     * sound and the given intent, keeps the builder in holder and the manager in delegate, and
     * posts it with id 2. number is applied only when it is non-zero.
     */
    public final void showNotification(int number, PendingIntent pendingIntent, String text) {
        Context context = (Context) this.context;
        new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationBuilder builder = new NotificationBuilder(context, null);
        this.holder = builder;
        builder.setSmallIcon(R.drawable.ic_stat_notify_brivivan);
        // Both title and text pass through limitLength before being stored.
        builder.setContentTitle(NotificationBuilder.limitLength(context.getResources().getString(R.string.app_name)));
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
        builder.setContentText(NotificationBuilder.limitLength(text));
        builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
        builder.setContentIntent(pendingIntent);
        // NotificationSender.prepare runs after the builder is filled in and before the badge
        // number, channel id and posting.
        NotificationSender.prepare(context, (NotificationBuilder) this.holder);
        if (number != 0) {
            ((NotificationBuilder) this.holder).setNumber(number);
        }
        this.delegate = (NotificationManager) context.getSystemService("notification");
        // The channel is created on every call with the same id; creating one that already exists
        // does not reset the user's settings for it.
        NotificationChannel notificationChannel = new NotificationChannel("main_functionality_channel", context.getString(R.string.app_notification_channel_name), NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.setDescription(context.getString(R.string.main_functionality_channel_description));
        notificationChannel.enableLights(true);
        notificationChannel.enableVibration(true);
        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
        ((NotificationBuilder) this.holder).setChannelId("main_functionality_channel");
        ((NotificationManager) this.delegate).createNotificationChannel(notificationChannel);
        if ("NO_CONTACT" == "BLOCKED") {
            ((NotificationManager) this.delegate).notify(1, ((NotificationBuilder) this.holder).build());
        }
        ((NotificationManager) this.delegate).notify(2, ((NotificationBuilder) this.holder).build());
    }
}

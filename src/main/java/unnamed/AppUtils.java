/*
 * Notification helper of the call screens: the suggestion and spam notifications posted with the
 * app name as title on the main_functionality_channel, and cancelling the blocked-call
 * notifications (ids 1, 9000 and 9001-9050) when the log is opened.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.preference.PreferenceManager;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import obvovia.brivivan.R;

public final class AppUtils {
    public final Context context;
    public final byte kind;

    public AppUtils(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }

    /** Posts text under id 2; number, when not 0, is shown as the notification count. */
    public final void showNotification(int number, PendingIntent pendingIntent, String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;
        NotificationChannel channel = new NotificationChannel("main_functionality_channel",
                context.getString(R.string.app_notification_channel_name), NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription(context.getString(R.string.main_functionality_channel_description));
        manager.createNotificationChannel(channel);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "main_functionality_channel")
                .setSmallIcon(R.drawable.ic_stat_notify_brivivan)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setAutoCancel(true)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setContentIntent(pendingIntent);
        if (number != 0) {
            builder.setNumber(number);
        }
        manager.notify(2, builder.build());
    }

    public static void cancelNotifications(Context context) {
        try {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.cancel(1);
                manager.cancel(9000);
                for (int i = 0; i < 50; i++) {
                    manager.cancel(i + 9001);
                }
                PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("turnoAvisoBloqueo", 0).commit();
            }
        } catch (Exception e) {
            // Best effort: failures while cancelling are ignored.
        }
    }
}

/*
 * Notifications for the calls the screening lets ring with a warning: confirmed spam, suspicious
 * behaviour (with its score) and Spanish commercial 400 numbers. They go on the
 * main_functionality_channel; tapping one opens MainActivity with the number for a report.
 */
package alerts;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;

/**
 * ID_SPAM and ID_COMERCIAL_400 each serve as both the notification id and the PendingIntent
 * request code. A new spam alert therefore replaces the one still on screen, and the same holds
 * for 400-number alerts, while the two kinds never replace each other.
 */
public final class AlertNotifier {
    public static final String CHANNEL = "main_functionality_channel";
    public static final int ID_SPAM = 9060;
    public static final int ID_COMERCIAL_400 = 9061;

    /** isSpam: confirmed cooperative spam; otherwise a suspicious number with its score. */
    public static void showSpamNotification(Context context, String number, int score, boolean isSpam) {
        // A null or empty number shows the localized unknown text, but the intent built in notify
        // still carries the raw number.
        String label = number != null && !number.isEmpty() ? number : context.getString(R.string.desconocido);
        // A score of 70 or more picks the high header and 69 or less the low one. The score is
        // ignored when isSpam is true.
        String title = isSpam ? context.getString(R.string.SPAM_Alert1)
                : context.getString(score >= 70 ? R.string.SuspiciousAlertHeaderHigh : R.string.SuspiciousAlertHeaderLow);
        // For a label X and score 85 the text reads "X (85)". A confirmed spam alert shows the
        // label alone.
        String text = isSpam ? label : label + " (" + score + ")";
        notify(context, ID_SPAM, number, title, text);
    }

    public static void showComercial400Notification(Context context, String number, String header, String body) {
        notify(context, ID_COMERCIAL_400, number, header, body);
    }

    public static void notify(Context context, int id, String number, String title, String text) {
        try {
            // The whole body runs inside the try, so a missing service, a failed channel creation
            // or a failed notify all end silently.
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager == null) return;
            // Creating a channel whose id already exists does not add a second channel, so this
            // runs on every alert.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    context.getString(R.string.app_notification_channel_name), NotificationManager.IMPORTANCE_HIGH));
            Intent intent = new Intent(context, MainActivity.class);
            // NEW_TASK allows the start from a context that is not an activity. CLEAR_TOP with
            // SINGLE_TOP hands the intent to a MainActivity already on top instead of stacking
            // another.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("fragment", "SuspiciousReport");
            intent.putExtra("suspiciousNumber", number);
            PendingIntent pending = PendingIntent.getActivity(context, id, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL)
                    .setSmallIcon(R.drawable.ic_stat_notify_brivivan)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .setContentIntent(pending);
            manager.notify(id, builder.build());
        } catch (Exception ignored) {
            // a missing notification never breaks the call handling
        }
    }
}

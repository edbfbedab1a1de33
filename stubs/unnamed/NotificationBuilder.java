/*
 * NotificationCompat.Builder under the app's invented name: the real builder, plus the
 * obfuscated helpers the code calls (text limiting, setFlag) mapped onto the public API.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;

public class NotificationBuilder extends NotificationCompat.Builder {

    public NotificationBuilder(Context context, String channelId) {
        super(context, channelId);
    }

    /** Cuts a text to the notification limit (5120 chars), as the builder does. */
    public static CharSequence fromText(CharSequence text) {
        return NotificationCompat.Builder.limitCharSequenceLength(text);
    }

    public static CharSequence limitText(CharSequence text) {
        return fromText(text);
    }

    public static CharSequence limitLength(CharSequence text) {
        return fromText(text);
    }

    public static CharSequence limitCharSequenceLength(CharSequence text) {
        return fromText(text);
    }

    /** Sets or clears one of the flags the builder exposes (auto-cancel, ongoing, alert once). */
    public NotificationBuilder setFlag(int mask, boolean value) {
        if (mask == Notification.FLAG_AUTO_CANCEL) {
            setAutoCancel(value);
        } else if (mask == Notification.FLAG_ONGOING_EVENT) {
            setOngoing(value);
        } else if (mask == Notification.FLAG_ONLY_ALERT_ONCE) {
            setOnlyAlertOnce(value);
        } else if (mask == Notification.FLAG_LOCAL_ONLY) {
            setLocalOnly(value);
        } else {
            throw new IllegalArgumentException("flag " + mask);
        }
        return this;
    }
}

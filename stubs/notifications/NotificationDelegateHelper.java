/* Stand-in for Firebase Messaging notification-delegate helpers (invented name notifications.NotificationDelegateHelper). */
package notifications;

import android.app.NotificationManager;

public final class NotificationDelegateHelper {
    public static void enableDelegate(NotificationManager manager) {
        manager.setNotificationDelegate("com.google.android.gms");
    }

    public static void disableDelegate(NotificationManager manager) {
        manager.setNotificationDelegate(null);
    }
}


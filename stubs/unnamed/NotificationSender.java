/*
 * NotificationCompat internals under the app's invented name. The built app inlined steps of
 * NotificationCompat.Builder here (defaults, extras, compat fields); the real builder does them
 * itself in build(), so these calls leave the builder as it is.
 */
package unnamed;

import android.content.Context;

public final class NotificationSender {
    private NotificationSender() {
    }

    public static void send(Context context, NotificationBuilder builder) {
    }

    public static void configure(Context context, NotificationBuilder builder) {
    }

    public static void applyDefaults(Context context, NotificationBuilder builder) {
    }

    public static void prepare(Context context, NotificationBuilder builder) {
    }

    /** Trace section names are cut to the platform limit of 127 characters. */
    public static String buildTraceName(String name) {
        return name.length() <= 127 ? name : name.substring(0, 127);
    }
}

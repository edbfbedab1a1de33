/*
 * Two helpers that swallow every Throwable: a startup-recency label derived from
 * AppBS.startElapsedMs, and a wrapper that sends an event to Firebase Analytics.
 */
package obvovia.brivivan;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import com.google.firebase.analytics.FirebaseAnalytics;

public abstract class AnalyticsUtil {
    public static String getStartupRecency() {
        try {
            long startElapsedMs = AppBS.startElapsedMs;
            long elapsedRealtime;
            // sin marca de arranque no se sabe
            if (startElapsedMs == 0L) {
                elapsedRealtime = -1L;
            } else {
                elapsedRealtime = SystemClock.elapsedRealtime() - startElapsedMs;
            }
            if (elapsedRealtime >= 0) {
                if (elapsedRealtime < 5000L) {
                    return "yes";
                } else {
                    return "no";
                }
            }
        } catch (Throwable ignored) {}
        return "unknown";
    }

    public static void logAnalyticsEvent(final Context context, final String event, final Bundle bundle) {
        try {
            // Errors are ignored so that analytics can never break the caller.
            FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
        } catch (final Throwable unused) {}
    }
}

package obvovia.brivivan;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import com.google.firebase.analytics.FirebaseAnalytics;

/** Shared Firebase analytics helpers. */
public abstract class AnalyticsLogger {

    /** "yes" si el proceso arrancó hace menos de 5 s, "no" si no, y
      "unknown" si no hay marca de arranque o falla la lectura. */
    public static String coldStart() {
        try {
            // A mark of 0 means no start time was recorded. Example: a start 3200 ms ago gives
            // "yes", 8000 ms gives "no".
            final long startMs = AppBS.startElapsedMs == 0
                    ? -1 : SystemClock.elapsedRealtime() - AppBS.startElapsedMs;
            return startMs < 0 ? "unknown" : (startMs < 5000L ? "yes" : "no");
        }
        catch (Throwable t2) {
            return "unknown";
        }
    }

    /** Registra el evento; sin contexto usa el de la aplicación. */
    public static void logEvent(final Context ctx, final String name, final Bundle params) {
        try {
            final Context target = ctx != null ? ctx : AppBS.appContext;
            // With no context and no application context, the event is dropped silently.
            if (target != null) {
                FirebaseAnalytics.getInstance(target).a(params, name);
            }
        }
        catch (Throwable t) {
            // Analytics nunca debe tumbar los callbacks
        }
    }
}

package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import com.google.firebase.analytics.FirebaseAnalytics;

import obvovia.brivivan.R;

/**
 * Ad telemetry (load time, load failure, impression of each placement) and the lines that explain a free trial before it starts (first: String[]; second: the trial days):
 * today is free, the price is charged when the trial ends, cancel any time. No trial days, or no
 * price to name, gives no lines.
 */
public final class AdAnalytics {
    private AdAnalytics() {
    }

    public static Pair<String[], Integer> fetchStrings(int trialDays, Context context, String formattedPrice) {
        if (trialDays <= 0 || context == null || formattedPrice == null || formattedPrice.isEmpty()) {
            return new Pair<>(new String[0], trialDays);
        }
        String[] lines = {
                context.getString(R.string.trial_explain_today),
                context.getResources().getQuantityString(R.plurals.trial_explain_charge, trialDays, trialDays, formattedPrice),
                context.getString(R.string.cancelAnytime)
        };
        return new Pair<>(lines, trialDays);
    }

    public static void logLoaded(long elapsedMs, Context context, String placement, String format) {
        Bundle bundle = adBundle(placement, format);
        bundle.putLong("ms", elapsedMs);
        log(context, "AD_LOADED", bundle);
    }

    public static void logLoadFailed(Context context, String placement, String format, int errorCode) {
        Bundle bundle = adBundle(placement, format);
        bundle.putString("code", String.valueOf(errorCode));
        log(context, "AD_LOAD_FAILED", bundle);
    }

    public static void logImpression(Context context, String placement, String format) {
        log(context, "AD_IMPRESSION", adBundle(placement, format));
    }

    private static Bundle adBundle(String placement, String format) {
        Bundle bundle = new Bundle();
        bundle.putString("placement", placement);
        bundle.putString("format", format);
        return bundle;
    }

    // Analytics failures are dropped: ad telemetry never interrupts the screen.
    private static void log(Context context, String event, Bundle bundle) {
        if (context == null) return;
        try {
            FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
        } catch (Throwable ignored) {
        }
    }
}

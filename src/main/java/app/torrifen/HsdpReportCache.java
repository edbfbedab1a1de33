/*
 * Version-B static helpers: the navigation controller of the main activity's nav host, and the
 * MREC ad telemetry events (request, loaded, failed, clicked) logged to analytics.
 */
package app.torrifen;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.firebase.analytics.FirebaseAnalytics;

import obvovia.brivivan.R;

/**
 * Has only static members; the private constructor blocks instances.
 */
public final class HsdpReportCache {
    private HsdpReportCache() {
    }

    public static NavController fromActivity(Activity activity) {
        // Throws when the activity has no nav_host_fragment view with a NavController, so call it
        // after the content view is set.
        return Navigation.findNavController(activity, R.id.nav_host_fragment);
    }

    /**
     * Gives the same controller as fromActivity.
     */
    public static NavController findNavController(Activity activity) {
        return fromActivity(activity);
    }

    /** An ad was requested for the placement. */
    public static void f(Context context, View adView, String placement, String format) {
        // Logs ad_request with placement and format only. The adView argument is not read here.
        logAdEvent(context, "ad_request", placement, format, null, 0);
    }

    public static void reportLoaded(Context context, String placement, String format, long latencyMillis) {
        logAdEvent(context, "ad_loaded", placement, format, "latency_ms", latencyMillis);
    }

    public static void reportFailed(Context context, String placement, String format, int errorCode) {
        logAdEvent(context, "ad_failed", placement, format, "error_code", errorCode);
    }

    public static void reportClicked(Context context, String placement, String format) {
        logAdEvent(context, "ad_click", placement, format, null, 0);
    }

    /**
     * A null context drops the event silently. A null key leaves only placement and ad_format in
     * the bundle. For example, reportFailed with code 3 logs ad_failed with error_code 3, stored
     * as a long.
     */
    private static void logAdEvent(Context context, String event, String placement, String format, String key, long value) {
        if (context == null) return;
        Bundle params = new Bundle();
        params.putString("placement", placement);
        params.putString("ad_format", format);
        if (key != null) params.putLong(key, value);
        FirebaseAnalytics.getInstance(context).logEvent(event, params);
    }
}

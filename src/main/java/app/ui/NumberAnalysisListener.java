package app.ui;

import android.content.Context;

import org.json.JSONObject;

import unnamed.AnalysisCallback;
import unnamed.NumberAnalysis;

/**
 * Volley success listener for the number analysis API response.
 * Parses the JSONObject into a NumberAnalysis, optionally caches the raw JSON
 * under the given key in NumberAnalysisCache SharedPreferences, then invokes
 * the callback with the result.
 */
public final class NumberAnalysisListener implements y2.g_2 {

    public final String number;
    public final boolean skipCache;
    public final Context context;
    public final String cacheKey;
    public final AnalysisCallback callback;

    public NumberAnalysisListener(String number, boolean skipCache, Context context,
                                  String cacheKey, AnalysisCallback callback) {
        this.number = number;
        this.skipCache = skipCache;
        this.context = context;
        this.cacheKey = cacheKey;
        this.callback = callback;
    }

    /**
     * Clears the pending entry before parsing, so an unparseable response still lets a later
     * request for this number go out.
     */
    @Override
    public void k(Object result) {
        JSONObject response = (JSONObject) result;
        NumberAnalysis.inFlightQueries.remove(number);
        NumberAnalysis na = NumberAnalysis.fromJson(response);
        // On a null parse, nothing is cached and the callback is never called.
        if (na == null) return;

        if (!skipCache) {
            try {
                // Stores the raw JSON and a timestamp under cacheKey + "_at". For example, key "x"
                // also writes "x_at". Storage failures are ignored and the callback still runs.
                context.getSharedPreferences("NumberAnalysisCache", Context.MODE_PRIVATE)
                        .edit()
                        .putString(cacheKey, response.toString())
                        .putLong(cacheKey + "_at", System.currentTimeMillis())
                        .apply();
            } catch (Exception ignored) {}
        }

        callback.renderAnalysis(na);
    }
}

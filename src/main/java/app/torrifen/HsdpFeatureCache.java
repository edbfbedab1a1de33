package app.torrifen;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

/**
 * A simple cache manager for storing and retrieving HSDP feature flags.
 * This class is stateless and provides static utility methods to manage the state
 * of feature flags in local SharedPreferences.
 */
public abstract class HsdpFeatureCache {

    private static final String LOG_TAG = "HsdpFeatureCache";

    /** The name of the SharedPreferences file for the cache. */
    private static final String CACHE_NAME = "hsdp_feature_cache";

    private static final String KEY_LAST_SYNC = "last_sync_timestamp";

    /** The maximum age of the cache before a refresh is required (4 hours). */
    public static final long MAX_CACHE_AGE_MS = TimeUnit.HOURS.toMillis(4);

    /**
     * Persists the "flag_" entries of a Bundle to the SharedPreferences cache and
     * records the sync time if at least one entry was stored.
     *
     * @param context The application context.
     * @param flags A Bundle containing the key-value pairs to store.
     */
    public static void saveFlags(Context context, Bundle flags) {
        if (flags == null) return;
        SharedPreferences.Editor editor =
                context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE).edit();
        boolean anyPersisted = false;
        for (String key : flags.keySet()) {
            // Only keys starting with "flag_" are stored; null keys are skipped.
            if (key == null || !key.startsWith("flag_") || KEY_LAST_SYNC.equals(key)) {
                continue;
            }
            Object value = flags.get(key);
            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
                anyPersisted = true;
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
                anyPersisted = true;
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
                anyPersisted = true;
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
                anyPersisted = true;
            } else if (value instanceof String[]) {
                // Arrays and lists become sets, losing order and duplicates and dropping nulls or
                // non-strings. An empty one is still stored and counts as persisted.
                HashSet<String> set = new HashSet<>();
                for (String s : (String[]) value) {
                    if (s != null) set.add(s);
                }
                editor.putStringSet(key, set);
                anyPersisted = true;
            } else if (value instanceof ArrayList) {
                ArrayList<?> list = (ArrayList<?>) value;
                HashSet<String> set = new HashSet<>();
                for (Object o : list) {
                    if (o instanceof String) {
                        set.add((String) o);
                    }
                }
                editor.putStringSet(key, set);
                anyPersisted = true;
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
                anyPersisted = true;
            }
        }
        // If no entry had a supported type, nothing is written, not even the timestamp, so the
        // previous sync time stays.
        if (anyPersisted) {
            editor.putLong(KEY_LAST_SYNC, System.currentTimeMillis());
            editor.apply();
            Log.i(LOG_TAG, "Saved HSDP flags from bundle.");
        }
    }

    /**
     * Checks if the cache needs to be refreshed based on a specific feature flag.
     *
     * @param context The application context.
     * @param featureFlagKey The specific key to check.
     * @return {@code false} only if the cache has been synced, the flag is stored as
     *         {@code false} (or absent) and the last sync is within the maximum age;
     *         {@code true} otherwise.
     */
    public static boolean needsRefresh(Context context, String featureFlagKey) {
        SharedPreferences prefs = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE);
        long lastSync = 0L;
        try {
            lastSync = prefs.getLong(KEY_LAST_SYNC, 0L);
        } catch (ClassCastException e) {
            Log.w(LOG_TAG, "Corrupted last sync timestamp in cache.", e);
        }
        // Zero means never synced or a stored value that was not a long.
        if (lastSync == 0L) {
            return true;
        }
        boolean isEnabled;
        try {
            // An absent key reads as false, so a missing flag leaves the decision to age alone.
            isEnabled = prefs.getBoolean(featureFlagKey, false);
        } catch (ClassCastException e) {
            Log.w(LOG_TAG, "Feature key '" + featureFlagKey + "' is not a boolean in cache.", e);
            return true;
        }
        // An enabled flag always forces a refresh, whatever the cache age.
        if (isEnabled) {
            return true;
        }
        long now = System.currentTimeMillis();
        // A clock set back before the last sync counts as stale. With a 4 h limit (14,400,000 ms),
        // a sync at 10:00 is fresh at 13:59 and stale at 14:01; exactly 4 h is still fresh because
        // the test is strict.
        return now < lastSync || (now - lastSync) > MAX_CACHE_AGE_MS;
    }
}

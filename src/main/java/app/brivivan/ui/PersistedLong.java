/*
 * Caches a single long stored under a fixed key in SharedPreferences, reading it only on the first
 * getValue and returning the cached copy afterwards.
 */
package app.brivivan.ui;

import android.content.SharedPreferences;

import java.util.Objects;

import util.Checks;

public final class PersistedLong {
    public final PreferenceStore storage;
    public final String key;
    public final long defaultValue;
    public long value;
    public boolean loaded;

    public PersistedLong(PreferenceStore storage, String key, long defaultValue) {
        this.storage = Objects.requireNonNull(storage);
        Checks.requireNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /**
     * A missing key yields defaultValue, which is then cached like a stored value.
     */
    public final long getValue() {
        if (!loaded) {
            loaded = true;
            value = storage.getPreferences().getLong(key, defaultValue);
        }
        return value;
    }

    /**
     * apply writes to disk asynchronously, but the preferences reflect the new value at once, so a
     * later first load still sees it even though loaded is not set here.
     */
    public final void setValue(long newValue) {
        SharedPreferences.Editor editor = storage.getPreferences().edit();
        editor.putLong(key, newValue);
        editor.apply();
        value = newValue;
    }
}

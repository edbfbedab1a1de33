/*
 * Shared-preferences listener of the settings screen (registered in G, removed in K): when the
 * block list switch is written elsewhere (the list tab), the settings checkbox follows it.
 */
package unnamed;

import android.content.SharedPreferences;

public final class SettingsPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final SettingsFragment fragment;

    public SettingsPrefsListener(SettingsFragment fragment, byte kind) {
        this.fragment = fragment;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if ("Activat_blacklist".equals(key)) {
            fragment.syncBlacklistPref();
        }
    }
}

package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import androidx.preference.CheckBoxPreference;

import obvovia.brivivan.MainActivity;
import unnamed.NumberListFragment;
import unnamed.SettingsFragment;

/**
 * Handles the list screen's switch. Type 0 controls the blacklist and every other type controls
 * the whitelist. Each toggle saves the flag, logs an analytics event and updates the screen.
 */
public final class PrefToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final NumberListFragment list;
    public final SharedPreferences preferences;
    public final int type;

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.type) {
            case 0:
                // apply() changes the in-memory value at once and writes to disk later. Reads from
                // the same preferences file below therefore already see isChecked.
                this.preferences.edit().putBoolean("Activat_blacklist", isChecked).apply();
                MainActivity.analytics.logEvent(isChecked ? "ACTIVATE_BLACKLIST" : "DEACTIVATE_BLACKLIST", null);
                this.list.updateListState("blacklist", Boolean.valueOf(isChecked));
                this.list.setHeaderButtonsAlpha(true, isChecked);
                // Keep the settings screen checkbox in sync with the new value.
                SettingsFragment home = MainActivity.preferenceScreen;
                if (home != null) {
                    // The settings checkbox is synced only when home is added and getContext() returns a
                    // context. Otherwise nothing there is updated, and this listener does not
                    // retry.
                    Context context = home.isAdded() ? home.getContext() : null;
                    if (context != null) {
                        CheckBoxPreference checkBoxPreference = (CheckBoxPreference) home.findPreference("Activat_blacklist");
                        if (checkBoxPreference != null) {
                            boolean checked = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("Activat_blacklist", false);
                            // setChecked() is called only when isChecked() differs from the stored
                            // value. An unchanged preference is left alone.
                            if (checkBoxPreference.isChecked() != checked) {
                                checkBoxPreference.setChecked(checked);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                SharedPreferences sharedPreferences = this.preferences;
                NumberListFragment displayList = this.list;
                // Unlike the blacklist branch, the whitelist branch rebuilds the whole list and
                // its tabs after saving.
                sharedPreferences.edit().putBoolean("Activat_whitelist", isChecked).apply();
                MainActivity.analytics.logEvent(isChecked ? "ACTIVATE_WHITELIST" : "DEACTIVATE_WHITELIST", null);
                displayList.refreshLists();
                return;
        }
    }

    public PrefToggleListener(NumberListFragment displayList, SharedPreferences sharedPreferences, int type) {
        this.type = type;
        this.list = displayList;
        this.preferences = sharedPreferences;
    }
}

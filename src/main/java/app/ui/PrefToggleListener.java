package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import androidx.preference.CheckBoxPreference;

import obvovia.brivivan.DisplayList;
import obvovia.brivivan.Home;
import obvovia.brivivan.MainActivity;

/**
 * Handles the list screen's switch. Type 0 controls the blacklist and every other type controls
 * the whitelist. Each toggle saves the flag, logs an analytics event and updates the screen.
 */
public final class PrefToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final DisplayList list;
    public final SharedPreferences preferences;
    public final int type;

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.type) {
            case 0:
                PrefToggleListener prefToggleListener = this;
                // apply() changes the in-memory value at once and writes to disk later. Reads from
                // the same preferences file below therefore already see z.
                prefToggleListener.preferences.edit().putBoolean("Activat_blacklist", z).apply();
                MainActivity.analytics.a(null, z ? "ACTIVATE_BLACKLIST" : "DEACTIVATE_BLACKLIST");
                prefToggleListener.list.applyListState("blacklist", Boolean.valueOf(z));
                prefToggleListener.list.setSectionButtonsAlpha(true, z);
                // Keep the settings screen checkbox in sync with the new value.
                Home home = MainActivity.homeScreen;
                if (home != null) {
                    // The settings checkbox is synced only when home.C() is true and q() returns a
                    // context. Otherwise nothing there is updated, and this listener does not
                    // retry.
                    Context context = home.C() ? home.q() : null;
                    if (context != null) {
                        CheckBoxPreference checkBoxPreference = (CheckBoxPreference) home.l0("Activat_blacklist");
                        if (checkBoxPreference != null) {
                            boolean checked = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("Activat_blacklist", false);
                            // F() is called only when m0 differs from the stored value. An
                            // unchanged preference is left alone.
                            if (checkBoxPreference.m0 != checked) {
                                checkBoxPreference.F(checked);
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
                PrefToggleListener prefToggleListener2 = this;
                SharedPreferences sharedPreferences = prefToggleListener2.preferences;
                DisplayList displayList = prefToggleListener2.list;
                // Unlike the blacklist branch, the whitelist branch rebuilds the whole list and
                // its tabs after saving.
                sharedPreferences.edit().putBoolean("Activat_whitelist", z).apply();
                MainActivity.analytics.a(null, z ? "ACTIVATE_WHITELIST" : "DEACTIVATE_WHITELIST");
                displayList.refreshList();
                displayList.setupTabs();
                return;
        }
    }

    public PrefToggleListener(DisplayList displayList, SharedPreferences sharedPreferences, int type) {
        this.type = type;
        this.list = displayList;
        this.preferences = sharedPreferences;
    }
}

/*
 * Called when the blocked-calls tab (page 4) is selected: every block counted so far is marked as
 * seen, so the tab's badge goes back to zero.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PremiumTabHelper {
    private PremiumTabHelper() {
    }

    public static void onPremiumTabSelected(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putInt("seen_blockings", prefs.getInt("blockings", 0)).apply();
    }
}

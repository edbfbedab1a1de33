/*
 * Stands in for androidx.preference.PreferenceManager under the app's invented name: every name
 * the code uses gives the default preferences file ("<package>_preferences").
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public final class PreferencesHelper {
    private PreferencesHelper() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static SharedPreferences get(Context context) {
        return getPreferences(context);
    }

    public static SharedPreferences getSpamPrefs(Context context) {
        return getPreferences(context);
    }

    public static String getPreferencesName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    public static String getPrefsName(Context context) {
        return getPreferencesName(context);
    }

    public static String prefsName(Context context) {
        return getPreferencesName(context);
    }
}

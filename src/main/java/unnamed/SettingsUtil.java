/*
 * Static helpers. toStringHelper(self): the builder of a "ClassName{name=value, ...}" string
 * (Guava's MoreObjects.toStringHelper). hasBlacklistConsent: whether the user has agreed to
 * manage the block list (stored in the default preferences under "blacklist_management_consent";
 * nothing in this version asks for it, so it counts as given until something stores false).
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

public final class SettingsUtil {
    private SettingsUtil() {
    }

    public static ToStringBuilder toStringHelper(Object self) {
        return new ToStringBuilder(self.getClass().getSimpleName());
    }

    public static boolean hasBlacklistConsent(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("blacklist_management_consent", true);
    }
}

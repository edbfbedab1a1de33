package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether spam protection applies to this user: community spam blocking or the spam alert is on.
 * The community list itself may still be on its way (CallLogLoader tells that apart).
 */
public final class SpamEligibility {
    private SpamEligibility() {
    }

    public static boolean isSpamable(Context context) {
        SharedPreferences prefs = PreferencesHelper.getPreferences(context);
        return prefs.getBoolean("Activate_COOP", false) || prefs.getBoolean("ShowSPAMAlert", false);
    }
}

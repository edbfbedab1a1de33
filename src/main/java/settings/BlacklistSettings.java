/*
 * State of the rating prompt, kept in the "RateThisApp" preferences and mirrored in these statics
 * by RatingDialogBuilder.build: trigger mode (0 blocks, 1 sessions), the count that first triggers
 * it (TriggerAmount + TriggerIncremental), how far "later" has pushed it (LaterTimes), and the
 * opt-out. The rating dialog's buttons call optOut or remindLater.
 */
package settings;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public final class BlacklistSettings {
    public static int triggerMode;
    public static int triggerAmount;
    public static int triggerIncremental;
    public static boolean optedOut;
    public static int laterTimes;
    public static int sessionCount;
    public static int blockCount;

    private BlacklistSettings() {
    }

    /** The user rated, refused or chose never: the prompt is not offered again unless forced. */
    public static void optOut(Activity activity) {
        optedOut = true;
        if (activity != null) {
            activity.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE).edit().putBoolean("key_opt_out", true).apply();
        }
    }

    /**
     * The user chose later: the threshold moves so that the prompt comes back after
     * TriggerIncremental more blocks or sessions (at least one more than before).
     */
    public static void remindLater(Activity activity) {
        int count = triggerMode == 1 ? sessionCount : blockCount;
        laterTimes = Math.max(laterTimes + 1, count - triggerAmount);
        if (activity != null) {
            SharedPreferences prefs = activity.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE);
            prefs.edit().putInt("LaterTimes", laterTimes).apply();
        }
    }
}

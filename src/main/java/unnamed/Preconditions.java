/*
 * The periodic spam-list update: how often it runs, and the "known to be scheduled" flag. The
 * flag is cleared when the job looks dead (a push finds it stale) or after a reboot, set again
 * when the job runs, and a cleared flag makes the next app start schedule the job afresh.
 */
package unnamed;

import android.content.Context;

public final class Preconditions {
    private Preconditions() {
    }

    /** Hours between two runs of the periodic list update. */
    public static long getSyncIntervalHours(Context context) {
        return 12L;
    }

    public static boolean getSyncFlag(Context context) {
        return PreferencesHelper.getPreferences(context).getBoolean("periodicUpdateScheduled", false);
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static Object checkNotNull(Object reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static void setSyncFlag(Context context, boolean scheduled) {
        PreferencesHelper.getPreferences(context).edit().putBoolean("periodicUpdateScheduled", scheduled).apply();
    }
}

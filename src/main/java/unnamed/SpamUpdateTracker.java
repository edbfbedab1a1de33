/*
 * Records, after a spam list has been applied, which country's list is installed and when.
 */
package unnamed;

import android.content.Context;

public final class SpamUpdateTracker {
    private SpamUpdateTracker() {
    }

    public static void markUpdated(Context context, String country) {
        PreferencesHelper.getPreferences(context).edit()
                .putString("lastUpdateCountry", country)
                .putLong("lastUpdateCountryMs", System.currentTimeMillis())
                .apply();
    }
}

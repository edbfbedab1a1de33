/*
 * Background upkeep started when MainActivity stops: keeps the periodic spam-list update
 * (SpamUpdateWorker, every Preconditions.getSyncIntervalHours) scheduled while the community list
 * or the spam alert is on, and cancels it once both are off.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

import obvovia.brivivan.SpamUpdateWorker;

public final class BackgroundTasks {
    public static final String PERIODIC_UPDATE = "SpamPeriodicUpdate";

    private BackgroundTasks() {
    }

    /** keepExisting leaves an already scheduled job and its timer alone (KEEP); false replaces it. */
    public static void onActivityStopped(Activity activity, boolean keepExisting) {
        Context context = activity.getApplicationContext();
        try {
            SharedPreferences prefs = PreferencesHelper.getPreferences(context);
            WorkManager workManager = WorkManager.getInstance(context);
            if (prefs.getBoolean("Activate_COOP", false) || prefs.getBoolean("ShowSPAMAlert", false)) {
                PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(SpamUpdateWorker.class,
                        Preconditions.getSyncIntervalHours(context), TimeUnit.HOURS)
                        .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                        .addTag(PERIODIC_UPDATE)
                        .build();
                workManager.enqueueUniquePeriodicWork(PERIODIC_UPDATE,
                        keepExisting ? ExistingPeriodicWorkPolicy.KEEP : ExistingPeriodicWorkPolicy.REPLACE, request);
            } else {
                workManager.cancelUniqueWork(PERIODIC_UPDATE);
            }
        } catch (Throwable t) {
            Log.w("MainActivity", "no se pudo programar la actualizacion periodica: " + t);
        }
    }
}

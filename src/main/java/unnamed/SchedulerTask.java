/*
 * Work started at process start on the "bs-scheduler" thread (kind 2): labels the crash report
 * with the build and device, and makes sure the periodic spam-list update is scheduled while the
 * community list or the spam alert is on. A job whose flag was cleared (found dead by a push, or
 * after a reboot) is scheduled afresh; otherwise an existing job keeps its timer.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

import obvovia.brivivan.AppBS;
import obvovia.brivivan.SpamUpdateWorker;

public final class SchedulerTask implements Runnable {
    public final byte kind;

    public SchedulerTask(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        Context context = AppBS.appContext;
        try {
            AppBS.reportBuildAndDevice();
        } catch (Throwable t) {
            Log.w("AppBS", "no se pudo etiquetar el informe: " + t);
        }
        if (context == null) {
            return;
        }
        try {
            SharedPreferences prefs = PreferencesHelper.getPreferences(context);
            if (!prefs.getBoolean("Activate_COOP", false) && !prefs.getBoolean("ShowSPAMAlert", false)) {
                return;
            }
            boolean alive = Preconditions.getSyncFlag(context);
            long hours = Preconditions.getSyncIntervalHours(context);
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(BackgroundTasks.PERIODIC_UPDATE,
                    alive ? ExistingPeriodicWorkPolicy.KEEP : ExistingPeriodicWorkPolicy.REPLACE,
                    new PeriodicWorkRequest.Builder(SpamUpdateWorker.class, hours, TimeUnit.HOURS)
                            .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                            .addTag(BackgroundTasks.PERIODIC_UPDATE).build());
            Preconditions.setSyncFlag(context, true);
        } catch (Throwable t) {
            Log.w("AppBS", "no se pudo programar la actualizacion periodica: " + t);
        }
    }
}

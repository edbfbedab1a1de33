/*
 * MainActivity's deferred jobs, picked by kind. Kind 11 runs once per activity, posted after
 * onCreate, and starts the Mobile Ads SDK. Kind 12 runs on the "bs-rescate-lista" thread when the
 * activity stops: if the community spam list is in use but has not been refreshed for more than
 * two sync intervals, a one-off download (GetCoopNumbersWorker) is queued to rescue it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.android.gms.ads.MobileAds;

import app.ui.NoOpCallback;
import obvovia.brivivan.AppBS;
import obvovia.brivivan.GetCoopNumbersWorker;
import obvovia.brivivan.MainActivity;

public final class ActivityRunnable implements Runnable {
    public final byte kind;
    public final MainActivity activity;

    public ActivityRunnable(MainActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public ActivityRunnable(byte kind) {
        this(null, kind);
    }

    @Override
    public final void run() {
        switch (kind) {
            case 11:
                if (!activity.isFinishing() && !AdUtils.isPremium(activity)) {
                    MobileAds.initialize(activity.getApplicationContext(), new NoOpCallback());
                }
                return;
            default:
                Context context = AppBS.appContext;
                if (context == null) {
                    return;
                }
                try {
                    SharedPreferences prefs = PreferencesHelper.getPreferences(context);
                    if (!prefs.getBoolean("Activate_COOP", false) && !prefs.getBoolean("ShowSPAMAlert", false)) {
                        return;
                    }
                    long lastUpdate = prefs.getLong("lastUpdate", 0);
                    long ageHours = lastUpdate <= 0 ? Long.MAX_VALUE
                            : (System.currentTimeMillis() - lastUpdate) / (60 * 60 * 1000);
                    if (ageHours <= 2 * Preconditions.getSyncIntervalHours(context)) {
                        return;
                    }
                    OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(GetCoopNumbersWorker.class)
                            .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                            .setInputData(new Data.Builder().putBoolean("fromBackground", true).build())
                            .addTag("SpamRescueList")
                            .build();
                    WorkManager.getInstance(context).enqueueUniqueWork("SpamRescueList", ExistingWorkPolicy.KEEP, request);
                } catch (Throwable t) {
                    Log.w("MainActivity", "no se pudo rescatar la lista: " + t);
                }
                return;
        }
    }
}

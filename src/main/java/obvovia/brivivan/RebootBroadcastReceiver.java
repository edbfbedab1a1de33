/*
 * Handles the boot-completed broadcast. It resets the BackgroundUtils flag and restores the
 * d1Reminder, e4hReminder, trialEndReminder and renewalReminder reminders through ReminderHelper.
 * If an earlier run left "inProgressFlag" set and background work is allowed, it also enqueues a
 * one-time GetCoopNumbersWorker job that needs a connected network. The job is unique under
 * "SpamRepairAfterBoot" with KEEP, so a repeated boot broadcast while it is pending adds nothing.
 */
package obvovia.brivivan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.LinkedHashMap;

import unnamed.BackgroundUtils;
import unnamed.Checks;
import unnamed.Data;
import unnamed.OneTimeWorkRequestBuilder;
import unnamed.PreferencesHelper;
import unnamed.WorkRequestBuilder;

public class RebootBroadcastReceiver extends BroadcastReceiver {
    /**
     * Reloaded from PreferencesHelper on every onReceive and read only inside it.
     */
    public SharedPreferences sharedPrefs;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.sharedPrefs = PreferencesHelper.get(context);
        // Every other action is ignored, so the reminder and repair steps run only after a boot.
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            Log.v("webservice", "ACTION_BOOT_COMPLETED");
            BackgroundUtils.setFlag(context, false);
            ReminderHelper.rescueReminder(context, ReminderHelper.d1Reminder);
            ReminderHelper.rescueReminder(context, ReminderHelper.e4hReminder);
            // trialEndReminder and renewalReminder are rebuilt first and only then passed to
            // rescueReminder, in that order.
            ReminderHelper.rebuildReminder(context, ReminderHelper.trialEndReminder);
            ReminderHelper.rebuildReminder(context, ReminderHelper.renewalReminder);
            ReminderHelper.rescueReminder(context, ReminderHelper.trialEndReminder);
            ReminderHelper.rescueReminder(context, ReminderHelper.renewalReminder);
            // A missing "inProgressFlag" reads as false, so a device where no download was left
            // running never enqueues the repair.
            if (this.sharedPrefs.getBoolean("inProgressFlag", false)
                    && BackgroundUtils.isBackgroundAllowed(context)) {
                try {
                    WorkRequestBuilder builder = new OneTimeWorkRequestBuilder(GetCoopNumbersWorker.class);
                    NetworkType networkType = NetworkType.CONNECTED;
                    // Only the network type CONNECTED is chosen; every other constraint keeps its
                    // default.
                    Constraints constraints = new Constraints.Builder().setRequiredNetworkType(networkType).build();
                    builder.setConstraints(constraints);
                    LinkedHashMap values = new LinkedHashMap<>();
                    // "fromBackground" = true is the only input value the worker receives.
                    values.put("fromBackground", Boolean.TRUE);
                    Data inputData = new Data(values);
                    // The input is validated before it is attached to the request, so an oversized
                    // Data fails here and lands in the catch below.
                    Checks.validate(inputData);
                    builder.setInputData(new androidx.work.Data(inputData.values));
                    OneTimeWorkRequest rereq = builder.build();
                    WorkManager workScheduler = WorkManager.getInstance(context);
                    workScheduler.enqueueUniqueWork("SpamRepairAfterBoot", ExistingWorkPolicy.KEEP, rereq);
                    Log.v("webservice", "reboot: reparación de la lista SPAM encolada");
                } catch (Throwable t) {
                    Log.e("webservice", "reboot: no se pudo encolar la reparación: " + t);
                }
            }
        }
    }
}

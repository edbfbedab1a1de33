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

import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import unnamed.BackgroundUtils;
import unnamed.CollectionUtil;
import unnamed.Constraints;
import unnamed.Data;
import unnamed.DataSizeValidator;
import unnamed.NetworkRequestWrapper;
import unnamed.OneTimeWorkRequest;
import unnamed.OneTimeWorkRequestBuilder;
import unnamed.PreferencesHelper;
import unnamed.WorkRequestBuilder;
import unnamed.WorkScheduler;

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
                    Object companion = NetworkRequestWrapper.Companion;
                    LinkedHashSet contentUriTriggers = new LinkedHashSet<>();
                    NetworkType networkType = NetworkType.CONNECTED;
                    NetworkRequestWrapper networkRequest = new NetworkRequestWrapper(null);
                    Set triggers = CollectionUtil.toSet(contentUriTriggers);
                    // Only the network type CONNECTED is chosen; the four false flags, the two -1
                    // values and the empty trigger set go to Constraints unchanged.
                    Constraints constraints = new Constraints(networkRequest, networkType,
                            false, false, false, false, -1L, -1L, triggers);
                    builder.workSpec.constraints = constraints;
                    LinkedHashMap values = new LinkedHashMap<>();
                    // "fromBackground" = true is the only input value the worker receives.
                    values.put("fromBackground", Boolean.TRUE);
                    Data inputData = new Data(values);
                    // The input is validated before it is attached to workSpec, so an oversized
                    // Data fails here and lands in the catch below.
                    DataSizeValidator.validate(inputData);
                    builder.workSpec.input = inputData;
                    OneTimeWorkRequest rereq = (OneTimeWorkRequest) builder.build();
                    WorkScheduler workScheduler = androidx.work.impl.b.C(context);
                    workScheduler.enqueueUniqueWork("SpamRepairAfterBoot", ExistingWorkPolicy.KEEP, rereq);
                    Log.v("webservice", "reboot: reparación de la lista SPAM encolada");
                } catch (Throwable t) {
                    Log.e("webservice", "reboot: no se pudo encolar la reparación: " + t);
                }
            }
        }
    }
}

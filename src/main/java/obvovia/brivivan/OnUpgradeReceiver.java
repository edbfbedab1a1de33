/*
 * Whatever broadcast arrives, enqueues a one-time work request for UpdaterWorker through Pool; the
 * intent is never read. A failure while building or enqueuing is logged and passed to
 * CrashReporter, whose own failure is ignored, so no Throwable leaves onReceive.
 */
package obvovia.brivivan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.work.WorkRequest;

import unnamed.CrashReporter;
import unnamed.OneTimeWorkRequestBuilder;
import unnamed.Pool;

public class OnUpgradeReceiver extends BroadcastReceiver {


    @Override
    public final void onReceive(Context context, Intent intent) {
        WorkRequest updateWork;
        Log.d("UpgradeService","entra al receiver");
        try {
            updateWork = (WorkRequest) new OneTimeWorkRequestBuilder(UpdaterWorker.class).build();
            Pool.getInstance(context).enqueue(updateWork);
        } catch (Throwable th) {
            Log.e("UpgradeService", "no se pudo encolar el update: " + th);
            try {
                CrashReporter.getInstance().recordException(th);
            } catch (Throwable th2) {
            }
        }
    }
}

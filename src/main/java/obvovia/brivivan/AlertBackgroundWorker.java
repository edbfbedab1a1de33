/*
 * Forwards a phone number from this job's input data to AlertService by starting that service in
 * the foreground, so the worker itself only relays the number and returns at once.
 */
package obvovia.brivivan;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.q_2;

public class AlertBackgroundWorker extends Worker {

    public final Context context;

    public AlertBackgroundWorker(
            Context context,
            WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @Override
    public final ListenableWorker.Result doWork() {
        Log.d("SpamAlert", "doWork inside AlertBackgroundWorker");

        // Obtenir el nombre del input data
        String phoneNumber = getInputData().getString("phoneNumber");

        // Start the service
        Intent serviceIntent = new Intent(context, AlertService.class);
        // The extra key differs from the input key phoneNumber; if the input lacks that key,
        // getString gives null and null is passed on.
        serviceIntent.putExtra("incomingNumber", phoneNumber);

        // A service started this way must call startForeground soon after starting, or Android
        // stops it.
        context.startForegroundService(serviceIntent);

        return new q_2();
    }
}

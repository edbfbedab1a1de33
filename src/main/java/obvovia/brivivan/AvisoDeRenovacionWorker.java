/*
 * WorkManager job that passes ReminderHelper.renewalReminder to ReminderHelper.deliverReminder
 * with the application context.
 */
package obvovia.brivivan;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * Trabajo que entrega el aviso de renovación.
 */
public class AvisoDeRenovacionWorker extends Worker {

    /**
     * @param ctx context of app
     * @param params parameter of worker
     */
    public AvisoDeRenovacionWorker(Context ctx, WorkerParameters params) {
        super(ctx, params);
    }

    @Override
    public final Result doWork() {
        ReminderHelper.deliverReminder(getApplicationContext(), ReminderHelper.renewalReminder);
        // WorkManager treats this as finished and does not retry it, whatever deliverReminder
        // decided.
        return Result.success();
    }
}

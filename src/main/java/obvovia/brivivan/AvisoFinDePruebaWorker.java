/*
 * WorkManager job that passes ReminderHelper.trialEndReminder to ReminderHelper.deliverReminder
 * with the application context.
 */
package obvovia.brivivan;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * Trabajo que entrega el aviso de fin de la prueba.
 */
public class AvisoFinDePruebaWorker extends Worker {

    /**
     * @param ctx context of app
     * @param params parameter of worker
     */
    public AvisoFinDePruebaWorker(Context ctx, WorkerParameters params) {
        super(ctx, params);
    }

    @Override
    public final Result doWork() {
        ReminderHelper.deliverReminder(this.getApplicationContext(), ReminderHelper.trialEndReminder);
        // WorkManager treats this as finished and does not retry it, whatever deliverReminder
        // decided.
        return Result.success();
    }

}

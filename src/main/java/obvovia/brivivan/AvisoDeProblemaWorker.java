/*
 * WorkManager job that runs AnalyticsLogger.checkAndNotify with the application context and passes
 * any throwable to EmptyProvider.report under the tag AvisoDeProblemaWorker.
 */
package obvovia.brivivan;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import unnamed.AnalyticsLogger;
import unnamed.EmptyProvider;

/**
 * Trabajo que comprueba los problemas de configuración y avisa de ellos.
 */
public class AvisoDeProblemaWorker extends Worker {

    /**
     * @param ctx context of app
     * @param params parameter of worker
     */
    public AvisoDeProblemaWorker(Context ctx, WorkerParameters params) {
        super(ctx, params);
    }

    @Override
    public final Result doWork() {
        try {
            AnalyticsLogger.checkAndNotify(this.getApplicationContext());
        } catch (Throwable fail) {
            // Catching Throwable means even an Error does not end the work as failed.
            EmptyProvider.report("AvisoDeProblemaWorker", fail);
        }
        // Siempre éxito: un fallo no se reintenta.
        return Result.success();
    }
}

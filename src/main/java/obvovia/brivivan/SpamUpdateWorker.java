/*
 * Background task that records the time of its run in the default preferences, makes sure
 * EmptyProvider is initialized, and then returns the Result of
 * GetCoopNumbersWorker.downloadNumbers called with true. Failures in the first two steps are
 * ignored or reported through ErrorReporter, so the download still runs. An exception from the
 * download itself is logged and turned into a failure result.
 */
package obvovia.brivivan;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import unnamed.AnalysisEngine;
import unnamed.EmptyProvider;
import unnamed.ErrorReporter;

public class SpamUpdateWorker extends Worker {

    public final Context context;

    public SpamUpdateWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
        this.context = appContext;

        // Runs at construction, before doWork, so AnalysisEngine is set up with this context for
        // the whole task.
        AnalysisEngine.getInstance(null, context);
    }

    @Override
    public Result doWork() {
        final Context context = this.context;
        try {

            Log.v("Background_task", "Hola background task_Start");

            try {
                // lastPeriodicRun stores epoch milliseconds, and a failed preference write never
                // stops the download.
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .putLong("lastPeriodicRun", System.currentTimeMillis())
                        .apply();
            } catch (Exception ignored) {}

            try {
                EmptyProvider.ensureInitialized(context);
            } catch (Throwable t) {
                ErrorReporter.logError("SpamUpdateWorker/apunta", t);
            }
            return GetCoopNumbersWorker.downloadNumbers(context, true);}catch (Exception ex){
            Log.v("BackgroundTaskError", ex.toString());
            return Result.failure();

        }
    }
}

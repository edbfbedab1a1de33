/*
 * Task that replaces MainActivity.blacklistDatabase with a new BlacklistDatabase on the
 * application context and always reports success. Any exception thrown by that constructor escapes
 * doWork instead of becoming a failure result.
 */
package obvovia.brivivan;

import android.content.Context;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import unnamed.BlacklistDatabase;

public class UpdaterWorker extends Worker {

    public UpdaterWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {

        Log.d("UpdaterWorker", "Ejecutando tarea de actualización");

        Log.d("UpdaterWorker", "creada base de dades");
        MainActivity.blacklistDatabase = new BlacklistDatabase(getApplicationContext());

        return Result.success();
    }
}

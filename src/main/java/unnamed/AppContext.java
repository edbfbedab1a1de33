/*
 * Answer of the spam list download started by GetCoopNumbersService: the body is applied to the
 * database off the main thread by SpamNumbersUpdateTask, which then finishes the run (flags,
 * lastUpdate, analytics, "last getting" report).
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.Response;

import obvovia.brivivan.GetCoopNumbersService;
import obvovia.brivivan.SpamNumbersUpdateTask;

public final class AppContext implements Response.Listener<byte[]> {
    public final GetCoopNumbersService service;
    public final AnalysisEngine engine;
    public final String country;

    public AppContext(GetCoopNumbersService service, AnalysisEngine engine, String country) {
        this.service = service;
        this.engine = engine;
        this.country = country;
    }

    @Override
    public final void onResponse(byte[] body) {
        Log.v("webservice", "GetCoopNumbersService: lista recibida (" + (body == null ? 0 : body.length) + " bytes)");
        // inProgressFlag is raised for the apply phase, as in the worker; the task clears it.
        AnalysisEngine.inProgress = Boolean.TRUE;
        service.preferences.edit().putBoolean("inProgressFlag", true).commit();
        SpamNumbersUpdateTask task = new SpamNumbersUpdateTask(body, Boolean.valueOf(service.fromBackground), service, country);
        AnalysisEngine.requestTask = task;
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}

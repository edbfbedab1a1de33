/*
 * Applies a downloaded spam-number payload to the blacklist on a background thread through
 * ReminderHelper.replaceCoopList, and then finishes on the main thread in onPostExecute. The
 * in-progress state is shared through AnalysisEngine.inProgress and the "inProgressFlag"
 * preference, and both result paths clear them. A successful run also stamps lastUpdate, notifies
 * SpamUpdateTracker and sends a setlastgetting web request. Analytics are logged only when
 * reportAnalytics is true; otherwise the spam state is reset.
 */
package obvovia.brivivan;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import unnamed.AnalysisEngine;
import unnamed.CancellationHandle;
import unnamed.ConfigA;
import unnamed.PreferencesHelper;
import unnamed.SpamUpdateTracker;
import unnamed.UiHelper;

public final class SpamNumbersUpdateTask extends AsyncTask {
    public final String source;
    public final byte[] payload;
    public final Boolean reportAnalytics;
    public final GetCoopNumbersService service;
    public final SharedPreferences prefs;

    public SpamNumbersUpdateTask(final byte[] payload, final Boolean reportAnalytics, final GetCoopNumbersService service, final String source) {
        this.source = source;
        this.payload = payload;
        this.reportAnalytics = reportAnalytics;
        this.service = service;
        this.prefs = PreferencesHelper.getSpamPrefs(service);
    }

    @Override
    public final Object doInBackground(final Object[] variadic) {
        Boolean erre = Boolean.FALSE;
        synchronized (this) {
            final SharedPreferences.Editor editor = prefs.edit();
            // The first-run flag is committed synchronously before the payload is applied, so even
            // a failed update clears it.
            editor.putBoolean("isfirstrun2", false);
            editor.commit();
            try {
                ReminderHelper.replaceCoopList(this.payload, this.service, new CancellationHandle(this));
                ReminderHelper.logHeapUsage("despues de aplicar la lista (servicio)", false);
                return Boolean.TRUE;
            } catch (final Exception e) {
                // On failure both in-progress flags are cleared at once, before onPostExecute
                // clears them again.
                AnalysisEngine.inProgress = erre; prefs.edit().putBoolean("inProgressFlag", false).commit();
                // una cancelacion no se registra como error
                if (!(e instanceof ListaCoop.FueCancelada)) {
                    Log.e("webservice", "TreatSPAMNumbers: " + e);
                }
                return erre;

            }
        }
    }

    @Override
    public final void onPostExecute(final Object var) {
        // True only when the background step returned Boolean.TRUE.
        boolean dayter = (var != null) && ((Boolean) var).booleanValue();
        Log.v("webservice", "Enters in onPostExecute");
        AnalysisEngine.inProgress = Boolean.FALSE;
        this.prefs.edit().putBoolean("inProgressFlag", false).commit();
        // lastUpdate is stamped only after success with a service; a failed write is ignored and
        // the notifier still runs.
        if (this.service != null && dayter) {
            try { final Context ctx = this.service; SharedPreferences sp2 =
                        ctx.getSharedPreferences(PreferencesHelper.getPrefsName(ctx), Context.MODE_PRIVATE);
                sp2.edit().putLong("lastUpdate", System.currentTimeMillis()).commit();
            } catch (Exception e) { } SpamUpdateTracker.markUpdated(this.service, this.source);
        } if (((Boolean) var).booleanValue() && this.reportAnalytics.booleanValue())
            FirebaseAnalytics.getInstance(this.service.getApplicationContext()).logEvent("SET_SPAM_NUMBERS_IN_BACKGROUND", null);
        // When reportAnalytics is false the spam state is reset, and any error from the reset is
        // ignored.
        try {if (!this.reportAnalytics.booleanValue()) AnalysisEngine.hideLoadingView();
        } catch (Exception e) { } if (var != null && ((Boolean) var).booleanValue()) {
            // On success an uncached setlastgetting request carrying the IMEI and token is queued
            // through AnalysisEngine.
            MainActivity.coopFetchFailed = false; final String cadena = AnalysisEngine.baseUrl + "service.setlastgetting3.php?imei="
                    + AnalysisEngine.getAndroidId() + "&token=" + AnalysisEngine.token +
                    "&usr=YOUR_SERVICE_USER&psw=YOUR_SERVICE_PASSWORD";
            Log.v("webservice", "setlastgetting launched");
            final Request request = new StringRequest(cadena, new ConfigA(this), new UiHelper(this));
            request.setShouldCache(false); AnalysisEngine.enqueueRequest(request, Boolean.valueOf(false));
        }
    }
}

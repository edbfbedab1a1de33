/*
 * Applies a server response of spam numbers to the local block list in the background, then on the
 * main thread clears the progress flags, records the update time and, on success, reports the
 * fetch back through SpamServer. response, notifyFlag, service and pref are read without null
 * checks, so they must be set before the task executes. Each array item is saved when Activated is
 * 1 and removed when it is 0. notifyFlag decides between logging an analytics event and hiding the
 * loading view.
 */
package app.ui;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.NetRequest;
import app.net.request.TextRequest;
import obvovia.brivivan.GetCoopNumbersService;
import obvovia.brivivan.MainActivity;

/**
 * AsyncTask to handle spam numbers synchronization in background
 */
public final class SpamNumbersSyncTask extends AsyncTask<Void, Void, Boolean> {
    public JSONObject response;
    public Boolean notifyFlag;
    public SpamServer spamUtils;
    public GetCoopNumbersService service;
    public SharedPreferences pref;

    @Override
    public final Boolean doInBackground(Void... voids) {
        // The whole pass is synchronized on the task, so two runs of doInBackground on the same
        // instance cannot interleave.
        synchronized (this) {
            // commit writes synchronously, and isfirstrun2 is cleared before parsing, so it stays
            // cleared even when the response is malformed.
            pref.edit().putBoolean("isfirstrun2", false).commit();

            JSONArray jsonArray = null;
            try {
                // A missing Brivivan key throws here, ending the task with false while jsonArray
                // is still null.
                jsonArray = response.getJSONArray("Brivivan");

                for (int i = 0; i < jsonArray.length(); i++) {
                    // Abort the sync once the task is cancelled
                    if (isCancelled()) {
                        // Items already applied are kept; a cancelled AsyncTask gets onCancelled
                        // instead of onPostExecute.
                        return Boolean.valueOf(false);
                    }

                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    // Adding spam number to active spam list
                    if (jsonObject.getInt("Activated") == 1) {
                        // The last argument is true only for the final index, e.g. index 4 of a
                        // five-item array; an Activated value other than 1 or 0 changes nothing.
                        BlockListWriter.saveBlockedNumber(
                            jsonObject.getString("Number"),
                            "",
                            0,
                            true,
                            service,
                            i == jsonArray.length() - 1
                        );
                    }

                    // Removing spam number if it exists already
                    if (jsonObject.getInt("Activated") == 0) {
                        BlacklistDatabase db = MainActivity.blacklistDatabase;
                        String number = jsonObject.getString("Number");
                        db.getClass();
                        BlacklistDatabase.removeCoopBlocked(number);
                    }

                    // Logs at indices 0, 100, 200 and so on, tracing progress without one line per
                    // item.
                    if (i % 100 == 0) {
                        Log.v("webservice",
                            "setBlockedNumber for item number: " + i +
                            "and Number: " + jsonObject.getString("Number"));
                    }
                }

            } catch (JSONException jsonException) {
                // On a parse error, items before the bad one stay applied and the progress flags
                // are cleared here too.
                SpamServer.inProgress = Boolean.valueOf(false);
                pref.edit().putBoolean("inProgressFlag", false).commit();
                if (jsonArray != null) {
                    jsonException.printStackTrace();
                }
                return Boolean.valueOf(false);
            }
            return Boolean.valueOf(true);
        }
    }

    @Override
    public final void onPostExecute(Boolean success) {
        Log.v("webservice", "Enters in onPostExecute");
        // Progress flags are cleared and lastUpdate is stamped after every completed run, even
        // when success is false.
        SpamServer.inProgress = Boolean.valueOf(false);
        pref.edit().putBoolean("inProgressFlag", false).commit();
        pref.edit().putLong("lastUpdate", System.currentTimeMillis()).commit();

        if (success.booleanValue() && notifyFlag.booleanValue()) {
            FirebaseAnalytics firebaseAnalytics =
                FirebaseAnalytics.getInstance(service.getApplicationContext());
            firebaseAnalytics.a(null, "SET_SPAM_NUMBERS_IN_BACKGROUND");
        }

        try {
            // Only a run without notifyFlag hides the loading view; errors from that call are
            // ignored.
            if (!notifyFlag.booleanValue()) {
                SpamServer.hideLoadingView();
            }
        } catch (Exception e) {
            // ignored
        }

        // On success, clear headless mode and report the last fetch to the server
        if (success.booleanValue()) {
            MainActivity.headlessMode = false;
            String url = "https://backend.example/webservice/service.setlastgetting3.php?imei=" +
                        SpamServer.getAndroidId() + "&token=" + SpamServer.token;
            Log.v("webservice", "setlastgetting launched");
            NetRequest request = new TextRequest(url,
                new LatchCallback(this),
                new MultiDelegate(0, this));
            // Caching is turned off so the report is sent as a fresh request each time;
            // LatchCallback and MultiDelegate are both given this task.
            request.cacheEnabled = false;
            SpamServer.enqueueRequest(request, Boolean.FALSE);
        }
    }
}

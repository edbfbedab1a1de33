/*
 * Answer of the rate-parameters web service (MainActivity.onCreate). The values are stored in the
 * "RateThisApp" preferences that the rating dialog reads (RatingDialogBuilder) together with
 * RateInfoDownloaded. The arrays hold the defaults used for any value the answer lacks: launches
 * before the first prompt (TriggerAmount), days (TriggerDays) and the launches added per prompt
 * (TriggerIncremental). Accepted shapes: the values at top level or inside "Brivivan".
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

import obvovia.brivivan.MainActivity;

public final class RateParamsListener implements Response.Listener<JSONObject> {
    public final byte kind;
    public final int[] launches;
    public final int[] days;
    public final int[] minLaunchesUntilPrompt;

    public RateParamsListener(int[] launches, int[] days, int[] minLaunchesUntilPrompt, byte kind) {
        this.kind = kind;
        this.launches = launches;
        this.days = days;
        this.minLaunchesUntilPrompt = minLaunchesUntilPrompt;
    }

    @Override
    public final void onResponse(JSONObject response) {
        if (response == null || MainActivity.appContext == null) {
            return;
        }
        JSONObject values = response.optJSONObject("Brivivan");
        if (values == null) {
            values = response;
        }
        launches[0] = values.optInt("TriggerAmount", launches[0]);
        days[0] = values.optInt("TriggerDays", days[0]);
        minLaunchesUntilPrompt[0] = values.optInt("TriggerIncremental", minLaunchesUntilPrompt[0]);
        SharedPreferences prefs = MainActivity.appContext.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE);
        prefs.edit()
                .putInt("TriggerMode", values.optInt("TriggerMode", prefs.getInt("TriggerMode", 1)))
                .putInt("TriggerAmount", launches[0])
                .putInt("TriggerDays", days[0])
                .putInt("TriggerIncremental", minLaunchesUntilPrompt[0])
                .putBoolean("RateInfoDownloaded", true)
                .apply();
        Log.v("webservice", "parametros de valoracion recibidos");
    }
}

/*
 * Stands in for Volley's JsonObjectRequest (served) under the invented name MainActivity uses for
 * the rate-parameters request: a GET whose JSON answer goes to the listener, not cached.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class RateParamsRequest extends JsonObjectRequest {
    public RateParamsRequest(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Request.Method.GET, url, null, listener, errorListener);
        setShouldCache(false);
    }
}

/* Stand-in for Volley's JsonObjectRequest under the invented name network.toolbox.JsonRequest:
 * (method, url, listener, errorListener) with no request body; subclasses may send form fields
 * through getParams. */
package network.toolbox;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class JsonRequest extends JsonObjectRequest {
    public JsonRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, null, (Response.Listener<JSONObject>) listener, errorListener);
    }
}

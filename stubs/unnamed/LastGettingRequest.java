/* Volley's StringRequest (GET) under the app's invented name. */
package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class LastGettingRequest extends StringRequest {
    public LastGettingRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}

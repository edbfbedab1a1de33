/* Volley's StringRequest (GET) under another invented name. */
package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class StringWebRequest extends StringRequest {
    public StringWebRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}

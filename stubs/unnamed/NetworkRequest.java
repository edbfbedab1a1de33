/*
 * Stands in for Volley's com.android.volley.Request under the invented name the A code uses.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;

public abstract class NetworkRequest<T> extends Request<T> {
    public NetworkRequest(int method, String url, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
    }
}

/* Stands in for Volley's Response.ErrorListener (served) under the invented name the app uses: an
 * error response is handed to onError. */
package network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public interface ErrorListener extends Response.ErrorListener {
    void onError(VolleyError error);

    @Override
    default void onErrorResponse(VolleyError error) {
        onError(error);
    }
}

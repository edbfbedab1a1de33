/* Stands in for Volley's Response.ErrorListener (served) under the invented name SharedHelper
 * implements: an error response is handed to logError. */
package callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public interface ErrorListener extends Response.ErrorListener {
    void logError(VolleyError error);

    @Override
    default void onErrorResponse(VolleyError error) {
        logError(error);
    }
}

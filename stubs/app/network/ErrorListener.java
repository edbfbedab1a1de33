/*
 * Stands in for Volley's Response.ErrorListener under an invented name: the error goes to
 * onError.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public interface ErrorListener extends Response.ErrorListener {
    void onError(VolleyError error);

    @Override
    default void onErrorResponse(VolleyError error) {
        onError(error);
    }
}

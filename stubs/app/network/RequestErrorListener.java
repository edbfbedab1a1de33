/*
 * Stands in for Volley's Response.ErrorListener under an invented name: the error goes to
 * showAddFailure.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public interface RequestErrorListener extends Response.ErrorListener {
    void showAddFailure(VolleyError error);

    @Override
    default void onErrorResponse(VolleyError error) {
        showAddFailure(error);
    }
}

/* Stands in for Volley's Response.Listener (served) under the invented name the app uses: a
 * response is handed to markLogsUploaded. */
package net;

import com.android.volley.Response;

public interface ResponseListener extends Response.Listener<Object> {
    void markLogsUploaded(Object response);

    @Override
    default void onResponse(Object response) {
        markLogsUploaded(response);
    }
}

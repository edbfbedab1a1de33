/*
 * Stands in for Volley's Response.Listener under an invented name: the response goes to
 * showNotSpamThanks.
 */
package app.network;

import com.android.volley.Response;

public interface RequestResultListener extends Response.Listener<Object> {
    void showNotSpamThanks(Object response);

    @Override
    default void onResponse(Object response) {
        showNotSpamThanks(response);
    }
}

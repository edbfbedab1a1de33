/*
 * Stands in for com.android.volley.Response.Listener under its obfuscated name: implementers
 * receive the response in k(response).
 */
package y2;

import com.android.volley.Response;

public interface g_2 extends Response.Listener {
    void k(Object response);

    @Override
    default void onResponse(Object response) {
        k(response);
    }
}

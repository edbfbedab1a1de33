/*
 * Stands in for com.android.volley.Response.ErrorListener under its obfuscated name: implementers
 * receive the error in l(error).
 */
package y2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public interface f_2 extends Response.ErrorListener {
    void l(VolleyError error);

    @Override
    default void onErrorResponse(VolleyError error) {
        l(error);
    }
}

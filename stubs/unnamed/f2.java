// Stand-in for Volley's Response.ErrorListener under its obfuscated form s(error); Volley's call is
// forwarded to it, so a TaggedDelegate can be given to a request as its error listener.
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public interface f2 extends Response.ErrorListener {
    void s(VolleyError error);

    @Override
    default void onErrorResponse(VolleyError error) {
        s(error);
    }
}

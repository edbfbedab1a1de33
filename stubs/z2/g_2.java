/*
 * Stands in for com.android.volley.toolbox.StringRequest's GET constructor under its obfuscated
 * name.
 */
package z2;

import com.android.volley.Request;
import com.android.volley.Response;

public class g_2 extends i_2 {
    public g_2(String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(Request.Method.GET, url, listener, errorListener);
    }
}

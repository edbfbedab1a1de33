/*
 * Stands in for com.android.volley.toolbox.StringRequest under its obfuscated name (same parsing
 * and delivery); f() is the getParams hook its subclasses override.
 */
package z2;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * Decodes the body in the header charset or the platform default and delivers it unless cancel
 * cleared the listener; getParams returns f(), null here.
 */
public class i_2 extends y2.e_2<String> {
    private Response.Listener listener;

    public i_2(int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    public void cancel() {
        super.cancel();
        listener = null;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (java.io.UnsupportedEncodingException e) {
            parsed = new String(response.data, Charset.defaultCharset());
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void deliverResponse(String response) {
        Response.Listener l = listener;
        if (l != null) l.onResponse(response);
    }

    @Override
    protected Map<String, String> getParams() {
        return f();
    }

    public Map f() {
        return null;
    }
}

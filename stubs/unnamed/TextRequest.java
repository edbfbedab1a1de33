/*
 * Stands in for Volley's toolbox requests under the invented name the A code uses for both:
 * TextRequest(method, url, listener, errorListener) = StringRequest (a String response);
 * TextRequest(url, listener, errorListener) = JsonObjectRequest GET (a JSONObject response).
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONObject;

public class TextRequest extends NetworkRequest<Object> {
    private final Response.Listener listener;
    private final boolean json;

    public TextRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.json = false;
    }

    public TextRequest(String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.listener = listener;
        this.json = true;
    }

    @Override
    protected Response<Object> parseNetworkResponse(NetworkResponse response) {
        try {
            String body = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers, json ? "utf-8" : "ISO-8859-1"));
            Object parsed = json ? new JSONObject(body) : body;
            return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void deliverResponse(Object response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}

package unnamed;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Asks the app's web service for the premium verdict of a purchase token (POST to
 * service.verificapremium1.php under the service base URL), with the Play Integrity token when
 * one was obtained. The answer string goes to the ResultCallback3 (PremiumVerificationListener).
 */
public final class ServerCheckRequest extends Request<String> {
    public final ResultCallback3 listener;
    public final String purchaseToken;
    public final String integrityToken;
    public final String packageName;

    public ServerCheckRequest(ResultCallback3 listener, Response.ErrorListener errorListener, String purchaseToken,
            Context context, String integrityToken) {
        super(Method.POST, AnalysisEngine.baseUrl + "service.verificapremium1.php", errorListener);
        this.listener = listener;
        this.purchaseToken = purchaseToken;
        this.integrityToken = integrityToken;
        this.packageName = context.getPackageName();
        setShouldCache(false);
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", purchaseToken);
        params.put("package", packageName);
        if (integrityToken != null) {
            params.put("integrity", integrityToken);
        }
        return params;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String body = new String(response.data, StandardCharsets.UTF_8);
        return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onVerdictReceived(response);
    }
}

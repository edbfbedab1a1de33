/*
 * Volley callbacks of AnalysisEngine's requests, by kind: 13 the reply to a spam report
 * (setnumber5, only logged); 29 the country-activation reply, which opens the cooperation dialog
 * when the server answers activated 1 and the number is longer than three characters. Built with
 * the engine, it is the error listener of the blocked-call upload (the rows stay marked and are
 * sent again next time).
 */
package app.brivivan.ui;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalysisEngine;

public final class ResponseCallback implements Response.Listener, Response.ErrorListener {
    public final int kind;
    public final Object payload;

    public ResponseCallback(int kind) {
        this(kind, null);
    }

    public ResponseCallback(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    public ResponseCallback(AnalysisEngine engine) {
        this(0, engine);
    }

    @Override
    public void onResponse(Object response) {
        if (kind == 29) {
            String number = (String) payload;
            try {
                if (new JSONObject(String.valueOf(response)).getJSONObject("Brivivan").optInt("activated", 0) == 1
                        && number != null && number.length() > 3) {
                    AnalysisEngine.showCoopDialog(number);
                }
            } catch (JSONException e) {
                Log.w("webservice", "iscountryactivated: " + e);
            }
            return;
        }
        Log.v("webservice", "respuesta: " + response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("webservice", "error de internet es: " + error);
    }
}

/*
 * Volley error listener of AnalysisEngine requests whose failure only needs logging (kind 13: the
 * country-activation check, after which no dialog is shown).
 */
package app.brivivan.ui;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorCallback implements Response.ErrorListener {
    public final int kind;

    public ErrorCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("webservice", "error de internet es: " + error);
    }
}

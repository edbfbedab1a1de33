/*
 * Receives the JSON result of a number request for its Log owner. Both success and error close the
 * progress dialog if it is showing, then call showNumberDetail with the request tag, passing the
 * response or, on error, null.
 */
package app.ui;

import android.app.Dialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

import obvovia.brivivan.Log;

public final class ResponseHandler implements Response.Listener<JSONObject>, Response.ErrorListener {
    public final Log owner;
    public final String requestTag;

    public ResponseHandler(Log log, String requestTag) {
        this.owner = log;
        this.requestTag = requestTag;
    }

    @Override
    public void onResponse(JSONObject response) {
        final Log log = this.owner;
        final String requestTag = this.requestTag;
        // Nothing happens if owner.C() is false or m() is null or finishing, so a late reply
        // leaves such a screen untouched.
        if (log.C() && log.m() != null && !log.m().isFinishing()) {
            Dialog progressDialog = log.progressDialog;
            if (progressDialog != null && progressDialog.isShowing()) {
                try {
                    // dismiss can throw IllegalArgumentException once the window is detached. The
                    // exception is swallowed so that showNumberDetail still runs.
                    log.progressDialog.dismiss();
                } catch (IllegalArgumentException e) {
                }
            }
            log.showNumberDetail(requestTag, response);
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        final Log log = this.owner;
        final String requestTag = this.requestTag;
        if (log.C() && log.m() != null && !log.m().isFinishing()) {
            Dialog progressDialog = log.progressDialog;
            if (progressDialog != null && progressDialog.isShowing()) {
                try {
                    log.progressDialog.dismiss();
                } catch (IllegalArgumentException e) {
                }
            }
            log.showNumberDetail(requestTag, null);
        }
    }
}

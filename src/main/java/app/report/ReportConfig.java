package app.report;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Listener of the report requests, told apart by kind: 6 receives the answer to a bug report
 * (BugReportRequest), 7 the failure of a not-spam report (NotSpamReportRequest). The dialogs are
 * already closed by then, so both only leave a log line.
 */
public final class ReportConfig implements Response.Listener<Object>, Response.ErrorListener {
    public final Context context;
    public final int kind;

    public ReportConfig(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onResponse(Object response) {
        Log.d("BugReport", "bug report sent: " + response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.w("NotSpam", "not-spam report failed: " + error);
    }
}

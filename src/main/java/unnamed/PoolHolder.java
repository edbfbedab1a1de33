package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayDeque;

import obvovia.brivivan.R;

/**
 * Small holders by kind: 6 keeps a pool of recycled entries (CompositeHandler's lock table), 15 a
 * plain value slot, and the query bindings of SQLiteCursorFactory ride in payload. Kind 4 is the
 * error listener of the "add to the community list" request sent from AddCoopNumberDialog: the
 * progress bar goes away, the server error is reported and the dialog closes.
 */
public final class PoolHolder implements Response.ErrorListener {
    public final byte kind;
    public Object value;
    public Object pool;
    public Object payload;

    public PoolHolder(byte kind) {
        this.kind = kind;
        if (kind == 6) {
            this.pool = new ArrayDeque();
        }
    }

    public PoolHolder(byte kind, boolean unused) {
        this.kind = kind;
    }

    public PoolHolder(Object payload, byte kind) {
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        AddCoopNumberDialog dialog = (AddCoopNumberDialog) payload;
        if (!dialog.isAdded()) return;
        if (dialog.progressBar != null) {
            dialog.progressBar.setVisibility(View.GONE);
        }
        AnalysisEngine.finishCoopCheck(dialog.getString(R.string.ErrorServerAddCoop));
        dialog.dismissAllowingStateLoss();
    }
}

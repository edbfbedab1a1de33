/*
 * Small holder chosen by kind, like the other merged classes: kind 0 is the error listener of the
 * number lookup request (LookupFragment), kind 20 holds the views of one time-range row
 * (TimeRangeCursorAdapter), and the initializer constructor is a lazily computed value used by
 * library code (CompositeHandler, ActionRunnable kind 2, Remote Config rollouts).
 */
package unnamed;

import android.app.Dialog;
import android.util.Log;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import obvovia.brivivan.R;

public final class LazyHolder implements Response.ErrorListener {
    public final byte kind;
    public final Object first;
    public final Object second;
    public Object checkView;
    public TextView titleView;
    public Object state = new LazyState();

    public LazyHolder(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public LazyHolder(byte kind, boolean unused) {
        this(null, null, kind);
    }

    public LazyHolder(Object initializer) {
        this(initializer, null, (byte) -1);
    }

    public final void release() {
        this.state = new LazyState();
    }

    public final RolloutsSnapshot toRolloutsSnapshot(ConfigContainer config) throws FirebaseRemoteConfigException {
        return new RolloutsSnapshot(config);
    }

    /**
     * Kind 0: the lookup request failed. While the lookup screen is still shown, the progress
     * dialog is closed and the connection error is shown.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.e("internet", "error de internet es: " + error);
        LookupFragment fragment = (LookupFragment) this.first;
        if (fragment.A() && fragment.m() != null && !fragment.m().isFinishing()) {
            Dialog dialog = fragment.progressDialog;
            if (dialog != null && dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException ignored) {
                }
            }
            AnalysisEngine.finishCoopCheck(fragment.v(R.string.SPAM_Numbers_connection_error));
        }
    }
}

package app.ui;

import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;

import obvovia.brivivan.R;

/**
 * Unified Volley error handler for AddCoopNumberDialog network requests.
 */
public final class VolleyErrorHandler implements y2.f_2 {
    public final int type;
    public final AddCoopNumberDialog fragment;

    public VolleyErrorHandler(AddCoopNumberDialog fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    /**
     * Every branch first checks f.C(). When it is false, the error is dropped silently.
     */
    @Override
    public final void l(VolleyError error) {
        switch (type) {
            case 0: {
                AddCoopNumberDialog f = fragment;
                if (f.C()) {
                    // Type 0 only calls m0(), with no error message.
                    f.m0();
                }
                return;
            }
            case 1: {
                AddCoopNumberDialog f = fragment;
                if (f.C()) {
                    SpamServer server = f.helper;
                    String message = f.x(R.string.ErrorServerAddCoop);
                    server.getClass();
                    // Types 1 and 2 report ErrorServerAddCoop through finishCoopCheck before m0().
                    // Type 2 also hides the progress bar if there is one.
                    SpamServer.finishCoopCheck(message);
                    f.m0();
                }
                return;
            }
            case 2: {
                AddCoopNumberDialog f = fragment;
                if (f.C()) {
                    if (f.progressBar != null) {
                        f.progressBar.setVisibility(View.GONE);
                    }
                    SpamServer server = f.helper;
                    String message = f.x(R.string.ErrorServerAddCoop);
                    server.getClass();
                    SpamServer.finishCoopCheck(message);
                    f.m0();
                }
                return;
            }
            default: {
                AddCoopNumberDialog f = fragment;
                // Any other type leaves the dialog alone and writes the error text into
                // textaddcoop.
                if (f.C()) {
                    ((TextView)f.dialogView.findViewById(R.id.textaddcoop)).setText(f.w().getString(R.string.ErrorServerAddCoop));
                }
                return;
            }
        }
    }
}

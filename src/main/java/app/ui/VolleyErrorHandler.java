package app.ui;

import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;

import obvovia.brivivan.R;
import unnamed.AddCoopNumberDialog;
import unnamed.AnalysisEngine;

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
     * Every branch first checks f.A(). When it is false, the error is dropped silently.
     */
    @Override
    public final void l(VolleyError error) {
        switch (type) {
            case 0: {
                AddCoopNumberDialog f = fragment;
                if (f.A()) {
                    // Type 0 only dismisses the dialog, with no error message.
                    f.dismiss();
                }
                return;
            }
            case 1: {
                AddCoopNumberDialog f = fragment;
                if (f.A()) {
                    AnalysisEngine server = f.requestHelper;
                    String message = f.v(R.string.ErrorServerAddCoop);
                    server.getClass();
                    // Types 1 and 2 report ErrorServerAddCoop through finishCoopCheck before dismissing.
                    // Type 2 also hides the progress bar if there is one.
                    AnalysisEngine.finishCoopCheck(message);
                    f.dismiss();
                }
                return;
            }
            case 2: {
                AddCoopNumberDialog f = fragment;
                if (f.A()) {
                    if (f.progressBar != null) {
                        f.progressBar.setVisibility(View.GONE);
                    }
                    AnalysisEngine server = f.requestHelper;
                    String message = f.v(R.string.ErrorServerAddCoop);
                    server.getClass();
                    AnalysisEngine.finishCoopCheck(message);
                    f.dismiss();
                }
                return;
            }
            default: {
                AddCoopNumberDialog f = fragment;
                // Any other type leaves the dialog alone and writes the error text into
                // textaddcoop.
                if (f.A()) {
                    ((TextView)f.rootView.findViewById(R.id.textaddcoop)).setText(f.getFragmentResources().getString(R.string.ErrorServerAddCoop));
                }
                return;
            }
        }
    }
}

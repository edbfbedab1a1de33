/*
 * UI step a screen posts to the main thread before a request goes out. Kind 21 (the lookup tab):
 * shows the lookup's progress dialog, which the lookup response handler dismisses.
 */
package unnamed;

import android.app.ProgressDialog;

import obvovia.brivivan.R;

public final class FragmentTask implements Runnable {
    public final LookupFragment fragment;
    public final byte kind;

    public FragmentTask(LookupFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ProgressDialog dialog = fragment.progressDialog;
        // A dialog that is already showing is left as it is, and nothing is shown once the
        // screen has gone.
        if (dialog == null || dialog.isShowing() || !fragment.A()) {
            return;
        }
        dialog.setTitle(fragment.v(R.string.Loading1));
        dialog.setMessage(fragment.v(R.string.AnalyzingNumber));
        dialog.setIndeterminate(true);
        dialog.setCancelable(true);
        dialog.show();
    }
}

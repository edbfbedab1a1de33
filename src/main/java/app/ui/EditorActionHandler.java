/*
 * Editor action listener whose boolean result tells the TextView whether the action was consumed,
 * with Shift+Enter left to the view.
 */
package app.ui;

import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final int mode;
    public EditorActionHandler(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // True means consumed. It stays true when event is null, so IME actions that arrive
        // without a KeyEvent are always consumed.
        boolean search = true;
        // Every mode takes the default branch, so the mode value does not change the result.
        switch (mode) {
            default: {
                if (event != null) {
                    if ((actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) ||
                            ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                                    (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                        try {
                            // Search, Done or Enter key-down without Shift returns true. With
                            // Shift held, or for any other key or action, control falls to false
                            // and the view handles the event. If isShiftPressed throws, the result
                            // stays true.
                            if (!event.isShiftPressed()) {
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("CustomBroadcastReceiver", "Exception object: " + e);
                            break;
                        }
                    }
                    search = false;
                }
            }
        }
        return search;
    }
}

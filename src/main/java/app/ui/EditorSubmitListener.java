/*
 * Starts a number lookup from the search field when the keyboard's search action or an Enter
 * key-down arrives.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import unnamed.LookupFragment;

public final class EditorSubmitListener implements TextView.OnEditorActionListener {
    public final LookupFragment owner;

    public EditorSubmitListener(LookupFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        LookupFragment outer = this.owner;
        // A matching event returns true even when the trimmed text is empty, so it is consumed
        // without a lookup. Any other action returns false and keeps its default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            String number = outer.searchInput.getText().toString().trim();
            if (!number.isEmpty()) {
                outer.hideKeyboard();
                outer.performLookup(number);
            }
            return true;
        }
        return false;
    }
}

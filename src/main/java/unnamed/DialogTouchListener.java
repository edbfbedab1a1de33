/*
 * Touch listener the report-spam dialog puts on every view that is not a text field: a touch
 * outside the comment field hides the soft keyboard. The touch is not consumed.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class DialogTouchListener implements View.OnTouchListener {
    public final byte kind;
    public final AddCoopNumberDialog dialog;

    public DialogTouchListener(AddCoopNumberDialog dialog, byte kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        return false;
    }
}

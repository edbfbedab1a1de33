/*
 * Key listener of the manual-add screen's root view: releasing Back goes back one screen, the
 * same way the time-range screens' key listener (app.ui.KeyHandler) does.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

public final class KeyListener implements View.OnKeyListener {

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            NavigationHelper.findNavController(view).popBackStack();
            return true;
        }
        return false;
    }
}

/*
 * Key listener with three behaviors chosen by kind. Kinds 0 and 1 pop the navigation back stack
 * when the back key is released on a GetBlockingTimeDate or TimeRangeList screen. Any other kind
 * forwards key presses to the seek bar inside a SeekBarPreference row. Only a handled back key
 * returns true; other paths return false or the seek bar's own result.
 */
package app.ui;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.preference.SeekBarPreference;

import unnamed.NavigationHelper;

import obvovia.brivivan.GetBlockingTimeDate;
import obvovia.brivivan.TimeRangeList;

public final class KeyHandler implements View.OnKeyListener {
    public final int kind;
    public final Object target;

    public KeyHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (this.kind) {
            case 0:
                // Go back in navigation
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    NavigationHelper.findNavController(((GetBlockingTimeDate) this.target).a0).popBackStack();
                    return true;
                }
                return false;
            case 1:
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    NavigationHelper.findNavController(((TimeRangeList) this.target).a0).popBackStack();
                    return true;
                }
                return false;
            default:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    SeekBarPreference preference = (SeekBarPreference) this.target;
                    // Key-down events go to the seek bar except DPAD_CENTER and ENTER.
                    // DPAD_LEFT and DPAD_RIGHT pass only when the preference isAdjustable().
                    if ((preference.isAdjustable() || (keyCode != KeyEvent.KEYCODE_DPAD_LEFT && keyCode != KeyEvent.KEYCODE_DPAD_RIGHT)) && keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER) {
                        // The seek bar is looked up inside the view that received the key, so this
                        // listener only works when set on the preference's row view.
                        View view2 = view.findViewById(androidx.preference.R.id.seekbar);
                        if (view2 == null) {
                            Log.e("SeekBarPreference", "SeekBar view is null and hence cannot be adjusted.");
                            return false;
                        }
                        return view2.onKeyDown(keyCode, event);
                    }
                }
                // Key-up events and filtered keys return false, leaving them to default handling.
                return false;
        }
    }
}

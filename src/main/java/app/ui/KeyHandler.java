package app.ui;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.preference.SeekBarPreference;

import unnamed.NavigationHelper;

import obvovia.brivivan.GetBlockingTimeDate;
import obvovia.brivivan.TimeRangeList;

/**
 * kind 0 targets GetBlockingTimeDate, kind 1 TimeRangeList, and any other value SeekBarPreference.
 */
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
                // Back key released: go back in navigation
                if (event.getAction() == 1 && keyCode == 4) {
                    NavigationHelper.findNavController(((GetBlockingTimeDate) this.target).a0).popBackStack();
                    return true;
                }
                return false;
            case 1:
                if (event.getAction() == 1 && keyCode == 4) {
                    NavigationHelper.findNavController(((TimeRangeList) this.target).a0).popBackStack();
                    return true;
                }
                return false;
            default:
                if (event.getAction() == 0) {
                    SeekBarPreference preference = (SeekBarPreference) this.target;
                    // Key-down events go to the seek bar except DPAD_CENTER (23) and ENTER (66).
                    // DPAD_LEFT (21) and DPAD_RIGHT (22) pass only when t0 is set.
                    if ((preference.isAdjustable() || (keyCode != 21 && keyCode != 22)) && keyCode != 23 && keyCode != 66) {
                        View view2 = view.findViewById(androidx.preference.R.id.seekbar);
                        if (view2 == null) {
                            Log.e("SeekBarPreference", "SeekBar view is null and hence cannot be adjusted.");
                            return false;
                        }
                        return view2.onKeyDown(keyCode, event);
                    }
                }
                return false;
        }
    }
}

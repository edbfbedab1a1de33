package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import androidx.preference.CheckBoxPreference;
import androidx.preference.SwitchPreference;
import androidx.preference.SwitchPreferenceCompat;

import obvovia.brivivan.MainActivity;
import obvovia.brivivan.TimeRangeList;
import unnamed.LazyHolder;

/**
 * kind 0 shows or hides the whitelist warning view, 1 toggles a time range, and 2 to 4 pass the switch state to
 * a preference. target must match kind.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public CheckedChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean newState) {
        switch (kind) {
            case 0 -> {
                // The target is the warning view itself (the contacts screen that held it is not
                // part of this version).
                View t = (View) target;
                if (newState) {
                    // INVISIBLE keeps the warning's space, so toggling does not shift the views
                    // around it.
                    t.setVisibility(View.INVISIBLE);
                } else {
                    t.setVisibility(View.VISIBLE);
                }
            }
            case 1 -> {
                LazyHolder t = (LazyHolder) target;
                if (newState) {
                    try {
                        // The range id is looked up by the title text shown in the row.
                        String timeRangeId = MainActivity.blacklistDatabase.getTimeRangeId(t.titleView.getText().toString());
                        // The shared static list changes first. Then the whole list is written for
                        // MainActivity.timeRangeTarget.
                        TimeRangeList.timeRanges.add(timeRangeId);
                        MainActivity.blacklistDatabase.updateTimeRangeIds(MainActivity.timeRangeTarget, TimeRangeList.timeRanges);
                    } catch (Exception e) {
                        // A failure is only logged, and the switch stays in its new position.
                        Log.d("fitxer_s", "Exception getMakes: " + e);
                    }
                } else { //REMOVE
                    try {
                        String timeRangeId = MainActivity.blacklistDatabase.getTimeRangeId(t.titleView.getText().toString());
                        TimeRangeList.timeRanges.remove(timeRangeId);
                        MainActivity.blacklistDatabase.updateTimeRangeIds(MainActivity.timeRangeTarget, TimeRangeList.timeRanges);
                    } catch (Exception e) {
                        Log.d("fitxer_s", "Exception getMakes: " + e);
                    }
                }
            }
            case 2 -> {
                CheckBoxPreference t = (CheckBoxPreference) target;
                if (!t.callChangeListener(newState)) {
                    // Listener veto al switch: revertirlo.
                    compoundButton.setChecked(!newState);
                } else {
                    t.setChecked(newState);
                }
            }
            case 3 -> {
                SwitchPreference t = (SwitchPreference) target;
                if (!t.callChangeListener(newState)) {
                    // Listener veto al switch: revertirlo.
                    compoundButton.setChecked(!newState);
                } else {
                    t.setChecked(newState);
                }
            }
            default -> {
                SwitchPreferenceCompat t = (SwitchPreferenceCompat) target;
                if (!t.callChangeListener(newState)) {
                    // Listener veto al switch: revertirlo.
                    compoundButton.setChecked(!newState);
                } else {
                    t.setChecked(newState);
                }
            }
        }
    }
}

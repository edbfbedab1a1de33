package app.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.preference.CheckBoxPreference;
import androidx.preference.SwitchPreference;
import androidx.preference.SwitchPreferenceCompat;

import obvovia.brivivan.ContactList;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.TimeRangeList;
import util.Logger2;

/**
 * kind 0 drives the whitelist warning, 1 toggles a time range, and 2 to 4 pass the switch state to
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
                ContactList t = (ContactList) target;
                if (newState) {
                    // INVISIBLE keeps the warning's space, so toggling does not shift the views
                    // around it.
                    t.whitelistWarningView.setVisibility(View.INVISIBLE);
                } else {
                    t.whitelistWarningView.setVisibility(View.VISIBLE);
                }
            }
            case 1 -> {
                TimeRangeViewHolder t = (TimeRangeViewHolder) target;
                if (newState) {
                    try {
                        // The range id is looked up by the title text shown in the row.
                        String timeRangeId = MainActivity.blacklistDatabase.getTimeRangeId(((TextView) t.titleView).getText().toString());
                        // The shared static list changes first. Then the whole list is written for
                        // MainActivity.pendingAction.
                        TimeRangeList.timeRanges.add(timeRangeId);
                        MainActivity.blacklistDatabase.setTimeRangeIds(MainActivity.pendingAction, TimeRangeList.timeRanges);
                    } catch (Exception e) {
                        // A failure is only logged, and the switch stays in its new position.
                        Logger2.appendAndLog(e, new StringBuilder("Exception getMakes: "), "fitxer_s");
                    }
                } else { //REMOVE
                    try {
                        String timeRangeId = MainActivity.blacklistDatabase.getTimeRangeId(((TextView) t.titleView).getText().toString());
                        TimeRangeList.timeRanges.remove(timeRangeId);
                        MainActivity.blacklistDatabase.setTimeRangeIds(MainActivity.pendingAction, TimeRangeList.timeRanges);
                    } catch (Exception e) {
                        Logger2.appendAndLog(e, new StringBuilder("Exception getMakes: "), "fitxer_s");
                    }
                }
            }
            case 2 -> {
                CheckBoxPreference t = (CheckBoxPreference) target;
                if (!t.a(newState)) {
                    // Listener veto al switch: revertirlo.
                    compoundButton.setChecked(!newState);
                } else {
                    t.F(newState);
                }
            }
            case 3 -> {
                SwitchPreference t = (SwitchPreference) target;
                if (!t.a(newState)) {
                    // Listener veto al switch: revertirlo.
                    compoundButton.setChecked(!newState);
                } else {
                    t.F(newState);
                }
            }
            default -> {
                SwitchPreferenceCompat t = (SwitchPreferenceCompat) target;
                if (!t.a(newState)) {
                    // Listener veto al switch: revertirlo.
                    compoundButton.setChecked(!newState);
                } else {
                    t.F(newState);
                }
            }
        }
    }
}

/*
 * Screen for creating or editing a named blocking time range: a title, a start and an end time in
 * 24-hour pickers, and a set of weekdays. Static fields on MainActivity drive it. editingTimeRange
 * chooses between edit and create, editingTimeRangeName selects the stored row, and
 * timeRangeTarget names an entry that gets a newly created range linked to it. timeRangeEditorOpen
 * is raised while loading and lowered in K. J builds the view and loads data, R reloads it, and
 * onClick saves through MainActivity.blacklistDatabase before leaving via the navigation back
 * stack.
 */
package obvovia.brivivan;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;

import java.util.HashSet;

import app.ui.BlockingTimeDialogListener;
import app.ui.KeyHandler;
import unnamed.BlacklistDatabase;
import unnamed.DialogBuilder;
import unnamed.NavigationHelper;
import unnamed.NoopListener;

public class GetBlockingTimeDate extends androidx.fragment.app.b implements View.OnClickListener {
    public Context appContext;
    public TextView weekdayText;
    public TextView titleField;
    public TimePicker startPicker;
    public TimePicker endPicker;
    public Cursor cursor;
    public View rootView;
    /**
     * One flag per weekday, in the order of the week_days array and of columns Day1 to Day7. All
     * are true by default, so a new range starts with every day selected.
     */
    public final boolean[] selectedDays = new boolean[]{true, true, true, true, true, true, true};

    @Override
    public final void I(Menu menu, MenuInflater menuInflater) {
        menu.clear();
        menuInflater.inflate(R.menu.menu_gettimerange, menu);
        Drawable helpIcon = u().getDrawable(R.drawable.ic_action_help);
        helpIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.ADD);
        MenuItem[] items = new MenuItem[]{menu.getItem(0)};
        items[0].setIcon(helpIcon);
    }

    @Override
    public final View J(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.timepicker, container, false);
        appContext = m().getApplicationContext();
        d0();

        rootView.findViewById(R.id.CancelButton).setOnClickListener(this);
        rootView.findViewById(R.id.OKButton).setOnClickListener(this);
        weekdayText = rootView.findViewById(R.id.weekday_selected);
        weekdayText.setOnClickListener(this);
        titleField = rootView.findViewById(R.id.TimeRangeTitle);
        startPicker = rootView.findViewById(R.id.TimePicker01);
        endPicker = rootView.findViewById(R.id.TimePicker02);
        TimePicker[] pickers = new TimePicker[]{startPicker, endPicker};
        for (TimePicker picker : pickers) {
            picker.setIs24HourView(true);
        }
        loadTimeRange();
        updateWeekdayText();
        return rootView;
    }

    @Override
    public final void K() {
        Y = true;
        MainActivity.timeRangeEditorOpen = false;
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
    }


    @Override
    public final boolean P(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId != android.R.id.home) {
            if (itemId == R.id.HelpAction2) {
                DialogBuilder builder = new DialogBuilder(m());
                String title = v(R.string.TimeRangeHelpTitle);
                builder.params.title = title;
                builder.params.message = v(R.string.TimeRangeHelp2);
                builder.params.iconId = R.drawable.ic_action_help;
                builder.params.cancelable = true;
                builder.setPositiveButton(android.R.string.ok, new NoopListener((byte) 4));
                builder.create().show();
                return true;
            }

            return false;
        }

        NavigationHelper.findNavController(a0).popBackStack();
        return true;
    }

    @Override
    public final void R() {
        Y = true;
        loadTimeRange();

        a0.setFocusableInTouchMode(true);
        a0.requestFocus();
        a0.setOnKeyListener(new KeyHandler(0, this));
    }

    /**
     * Builds the label from selectedDays, putting ". " after each chosen day's name from
     * week_days. Choosing only the first and third days gives those two names, each with a
     * trailing dot and space. With no day chosen it shows the Never string instead of an empty
     * label.
     */
    public final void updateWeekdayText() {
        Resources res = u();
        String[] weekDays = res.getStringArray(R.array.week_days);

        StringBuilder textToShow = new StringBuilder();
        boolean selectNone = true;
        for (int i = 0; i <= 6; i++) {
            if (selectedDays[i]) {
                textToShow.append(weekDays[i]).append(". ");
                selectNone = false;
            }
        }
        if (selectNone) {
            weekdayText.setText(R.string.Never);
        } else {
            weekdayText.setText(textToShow.toString());
        }
    }


    /**
     * In edit mode, loads the first row of TimeRangeTable whose TimeRangeName equals
     * MainActivity.editingTimeRangeName into the title, the pickers and selectedDays. In create
     * mode it only raises the open flag and leaves the defaults. The cursor is kept in the field
     * because onClick reads the row id from it when saving.
     */
    public final void loadTimeRange() {
        MainActivity.timeRangeEditorOpen = true;

        if (MainActivity.editingTimeRange) {
            Cursor Temp = null;
            if (cursor != null) {
                cursor.close();
            }
            cursor = null;
            String[] selectionArgs = {MainActivity.editingTimeRangeName};
            String[] columns = {"_id", "TimeRangeName", "TimeFromHour", "TimeFromMinute", "TimeToHour", "TimeToMinute",
                    "Day1", "Day2", "Day3", "Day4", "Day5", "Day6", "Day7"};
            try {
                Temp = BlacklistDatabase.database.query("TimeRangeTable", columns, "TimeRangeName=?", selectionArgs, null, null, null);
            } catch (Exception e) {
                Log.e("database", "Exception GetTimeRangeByName: " + e.toString());
            }
            cursor = Temp;

            cursor.moveToFirst();

            if (!cursor.isAfterLast()) {
                titleField.setText(MainActivity.editingTimeRangeName);
                // Columns are read by index in the order of the columns array: 2 and 3 are the
                // start hour and minute, 4 and 5 the end hour and minute.
                startPicker.setCurrentHour(cursor.getInt(2));
                startPicker.setCurrentMinute(cursor.getInt(3));
                endPicker.setCurrentHour(cursor.getInt(4));
                endPicker.setCurrentMinute(cursor.getInt(5));

                // Day1 to Day7 sit at indexes 6 to 12; a stored 1 selects the day and any other
                // value clears it.
                selectedDays[0] = cursor.getInt(6) == 1;
                selectedDays[1] = cursor.getInt(7) == 1;
                selectedDays[2] = cursor.getInt(8) == 1;
                selectedDays[3] = cursor.getInt(9) == 1;
                selectedDays[4] = cursor.getInt(10) == 1;
                selectedDays[5] = cursor.getInt(11) == 1;
                selectedDays[6] = cursor.getInt(12) == 1;

                cursor.moveToNext();
            }
        }
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.weekday_selected) {
            try {
                // Opens a multi-choice dialog that lists week_days, with selectedDays as the
                // checked state. BlockingTimeDialogListener handles both item toggles and the OK
                // button, and any failure while building the dialog is only printed.
                DialogBuilder builder = new DialogBuilder(m());
                CharSequence title = u().getText(R.string.WeekDayTitle);
                builder.params.title = title;
                builder.params.items = builder.params.context.getResources().getTextArray(R.array.week_days);
                builder.params.multiChoiceListener = new BlockingTimeDialogListener(this);
                builder.params.checkedItems = selectedDays;
                builder.params.isMultiChoice = true;

                builder.setPositiveButtonText("OK", new BlockingTimeDialogListener(this));
                builder.show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (view.getId() == R.id.CancelButton) {
            NavigationHelper.findNavController(a0).popBackStack();
        } else if (view.getId() == R.id.OKButton) {
            ((InputMethodManager) m().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.titleField.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            // The title is trimmed before use, so a title of only spaces counts as empty and is
            // refused with a snackbar without saving.
            String title = "";
            if (titleField.getText() != null) {
                title = this.titleField.getText().toString().trim();
            }

            if (title.isEmpty()) {
                Snackbar.make(a0, a0.getResources().getText(R.string.Toast_emptyTimeRangeName), Snackbar.LENGTH_LONG).show();
            } else if (!MainActivity.editingTimeRange) {
                try {
                    // When AddTimeRange returns false, the Toast_yaincluidoTimeRange message is
                    // shown and the screen stays open.
                    boolean newInsert = MainActivity.blacklistDatabase.addTimeRange(title, startPicker.getCurrentHour(), startPicker.getCurrentMinute(), endPicker.getCurrentHour(), endPicker.getCurrentMinute(), selectedDays);

                    if (!newInsert) {
                        Snackbar.make(a0, a0.getResources().getText(R.string.Toast_yaincluidoTimeRange), Snackbar.LENGTH_LONG).show();
                    } else {
                        // After a successful insert, when timeRangeTarget names an entry, the new
                        // range's id is looked up by its title. That id is added to the entry's
                        // set of checked ranges, and the set is written back. A null or blank id
                        // skips the link, but the insert still stands and the screen closes.
                        String fromWhere = MainActivity.timeRangeTarget;
                        if (fromWhere != null && !fromWhere.trim().isEmpty()) {
                            String valueRangeTime = MainActivity.blacklistDatabase.getTimeRangeId(title);

                            if (valueRangeTime != null && !valueRangeTime.trim().isEmpty()) {
                                HashSet valueRangeTimes = MainActivity.blacklistDatabase.getCheckedTimeRanges(MainActivity.timeRangeTarget);

                                valueRangeTimes.add(valueRangeTime);
                                MainActivity.blacklistDatabase.updateTimeRangeIds(MainActivity.timeRangeTarget, valueRangeTimes);
                            }

                        }
                        Snackbar.make(a0, a0.getResources().getText(R.string.Toast_addTimeRange), Snackbar.LENGTH_LONG).show();
                        NavigationHelper.findNavController(a0).popBackStack();
                    }

                } catch (Exception e) {
                    // Errors are only printed; the screen stays open and no message is shown.
                    e.printStackTrace();
                }


            } else {
                try {
                    // Edit mode updates by the row id in column 0 of the cursor loaded earlier, so
                    // a changed title renames that same row instead of creating another.
                    cursor.moveToFirst();
                    MainActivity.blacklistDatabase.updateTimeRange(cursor.getInt(0), title, startPicker.getCurrentHour(), startPicker.getCurrentMinute(), endPicker.getCurrentHour(), endPicker.getCurrentMinute(), selectedDays);
                    Toast.makeText(appContext, v(R.string.Toast_updateTimeRange), Toast.LENGTH_SHORT).show();
                    NavigationHelper.findNavController(a0).popBackStack();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

    }

    @Override
    public final void T() {
        Y = true;
    }


    @Override
    public final void V(View view, Bundle savedInstanceState) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        if (toolbar.getOverflowIcon() != null) {
            Drawable d = toolbar.getOverflowIcon();
            d.setTint(Color.WHITE);
        }

        m().x(toolbar);
        m().p().show();
        m().p().setDisplayHomeAsUpEnabled(true);

        if (toolbar.getNavigationIcon() != null) {
            toolbar.getNavigationIcon().setTint(Color.WHITE);
        }
    }


}

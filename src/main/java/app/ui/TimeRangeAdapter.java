/*
 * Shows time ranges from a cursor as rows with a label and a checkbox. A row is checked when its
 * id is in the static TimeRangeList.timeRanges set. Each bind attaches a CheckedChangeHandler of
 * kind 1 over a new holder for that row.
 */
package app.ui;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CursorAdapter;
import android.widget.TextView;

import obvovia.brivivan.R;
import obvovia.brivivan.TimeRangeList;

public final class TimeRangeAdapter extends CursorAdapter {

    public final LayoutInflater inflater;

    /**
     * The inflater comes from the activity passed in, so rows use that activity's theme.
     */
    public TimeRangeAdapter(j.l_2 activity, Cursor cursor) {
        super(activity, cursor);
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * A new holder is built and its views found on every bind. The listener is attached only after
     * setChecked, so this bind's own handler never sees the initial state.
     */
    @Override // android.widget.CursorAdapter
    public final void bindView(View view, Context context, Cursor cursor) {
        ItemHolder holder = new ItemHolder(0, false);
        holder.checkBox = (CheckBox) view.findViewById(R.id.bcheck);
        holder.title = (TextView) view.findViewById(R.id.txtTitle);
        ((TextView) holder.title).setText(cursor.getString(1));
        // Column 0 holds the range id, column 1 its label.
        if (TimeRangeList.timeRanges.contains(cursor.getString(0))) {
            ((CheckBox) holder.checkBox).setChecked(true);
        } else {
            ((CheckBox) holder.checkBox).setChecked(false);
        }
        ((CheckBox) holder.checkBox).setOnCheckedChangeListener(new CheckedChangeHandler(1, holder));
    }

    @Override // android.widget.CursorAdapter
    public final View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        // With a null parent, the layout params on the root of the row layout are not applied.
        return this.inflater.inflate(R.layout.list_item_time_range, (ViewGroup) null);
    }
}

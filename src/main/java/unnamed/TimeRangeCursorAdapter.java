/*
 * Cursor adapter that shows each time range row as a title with a checkbox. newView only inflates
 * the row layout, and bindView fills it on every bind. Column 1 becomes the title, and the box is
 * checked when column 0 appears in TimeRangeList.timeRanges.
 */
package unnamed;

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

public final class TimeRangeCursorAdapter extends CursorAdapter {
    public final LayoutInflater inflater;

    public TimeRangeCursorAdapter(HostActivity context, Cursor cursor) {
        super(context, cursor);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void bindView(View v, Context context, Cursor cursor) {
        // A new holder is built on every bind, so the change handler set below captures this row's
        // views as they are bound now.
        LazyHolder holder = new LazyHolder((byte) 20, false);
        holder.checkView = (CheckBox) v.findViewById(R.id.bcheck);
        TextView titleView = (TextView) v.findViewById(R.id.txtTitle);
        holder.titleView = titleView;
        titleView.setText(cursor.getString(1));

        // Both states are set explicitly because CursorAdapter reuses row views, so a reused box
        // would otherwise keep the previous row's state.
        if (TimeRangeList.timeRanges.contains(cursor.getString(0)))
            ((CheckBox) holder.checkView).setChecked(true);
        else ((CheckBox) holder.checkView).setChecked(false);

        ((CheckBox) holder.checkView).setOnCheckedChangeListener(new app.ui.CheckedChangeListener(1, holder));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return this.inflater.inflate(R.layout.list_item_time_range, null);
    }

}

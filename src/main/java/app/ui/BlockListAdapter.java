/*
 * Binds rows of the blocked-number table to list items using two view types. getItemViewType marks
 * a row as coop when its Coop column holds integer 1 or the text "true" or "1", or when its number
 * is null; newView inflates the coop layout for those rows and one of two normal layouts
 * otherwise, and bindView leaves coop rows untouched. For normal rows bindView sets the name,
 * number, type icon, time-range icon and wildcard background, querying BlacklistDatabase for each
 * row and rewriting stored type 3 to 1 as it goes.
 */
package app.ui;

import android.content.Context;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import java.util.HashSet;

import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;
import unnamed.BlacklistDatabase;

public final class BlockListAdapter extends CursorAdapter {
    public final LayoutInflater inflater;

    /**
     * Column indexes are read once from the constructor's cursor, so any cursor swapped in later
     * must have the same column layout; an absent column gives -1.
     */
    public final int nameColumn;
    public final int numberColumn;
    public final int typeColumn;

    /**
     * getViewTypeCount returns this, and both type values must stay below it for the list to
     * recycle views by type.
     */
    private static final int VIEW_TYPE_COUNT = 2;
    private static final int VIEW_TYPE_COOP = 0;
    private static final int VIEW_TYPE_NORMAL = 1;

    public BlockListAdapter(Context context, Cursor c) {
        // Flag 1 is CursorAdapter.FLAG_AUTO_REQUERY.
        super(context, c, 1);
        this.nameColumn = c.getColumnIndex("Nom");
        this.numberColumn = c.getColumnIndex("Numero");
        this.typeColumn = c.getColumnIndex("Type");
        c.getColumnIndex("Coop");
        new HashSet<>();
        PreferenceManager.getDefaultSharedPreferences(context);
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * @see CursorAdapter#bindView(android.view.View, android.content.Context, android.database.Cursor)
     */
    @Override
    public void bindView(View view, Context setcontext, Cursor c) {
        // Determine type of view to handle content display correctly

        int position = c.getPosition();
        // getItemViewType reads the row through getItem at this same position, so c still points
        // at the row being bound afterwards.
        int itemViewType = getItemViewType(position);

        // Coop rows need no binding.
        if (itemViewType == VIEW_TYPE_COOP) {
            return;
        }

        // --- NORMAL VIEW BINDING (VIEW_TYPE_NORMAL) ---
        TextView nombreapellidos = view.findViewById(R.id.TextViewListName);
        TextView numero = view.findViewById(R.id.TextViewListNumber);
        ImageView Typeicon = view.findViewById(R.id.TypeIcon);
        ImageView TimeRangeIcon = view.findViewById(R.id.TimeRangeIcon);

        // Retrieve data
        nombreapellidos.setText(c.getString(nameColumn));
        // Get the number/query string
        String currentQuery = c.getString(numberColumn);
        numero.setText(currentQuery);

        // A. Wildcard Styling (number/query background)
        if (currentQuery != null && currentQuery.contains("?")) {
            Context context = setcontext;
            if (com.bumptech.glide.f_2.j(context)) {
                view.setBackground(context.getDrawable(R.drawable.background_list_item_wildcard));
            } else {
                view.setBackground(context.getDrawable(R.drawable.background_list_item_wildcard_no_premium));
            }
        } else {
            // Reset background for regular numbers
            view.setBackground(null);
        }

        // B. Icon for Block/Allow/Silence
        int blockType = c.getInt(typeColumn); // 0: Allow, 1: Block, 2: Silence

        switch (blockType) {
            case 0: // Allow
                Typeicon.setImageResource(R.drawable.ic_row_allow);
                break;
            case 1: // Block
                Typeicon.setImageResource(R.drawable.ic_row_block);
                break;
            case 2: // Silence
                Typeicon.setImageResource(R.drawable.ic_row_silence);
                break;
            // Type 3 is rewritten in the database using the number text just set on the view; the
            // cursor keeps holding 3 until it is reloaded, so the rewrite repeats on each bind
            // until then.
            case 3:
                // Stored type 3 is rewritten to Block
                BlacklistDatabase blacklistDatabase2 = MainActivity.blacklistDatabase;
                String num = numero.getText().toString();
                blacklistDatabase2.getClass();
                BlacklistDatabase.updateBlockType(1, num);
                Typeicon.setImageResource(R.drawable.ic_row_block);
                break;

            default:
                // No image set
                break;
        }

        // C. Icon for Time Range
        BlacklistDatabase blacklistDatabase1 = MainActivity.blacklistDatabase;
        // One time-range lookup runs for each bound row; an empty result shows the off icon and
        // any checked range shows the on icon.
        String num = c.getString(numberColumn);
        blacklistDatabase1.getClass();
        if (BlacklistDatabase.getCheckedTimeRanges(num).isEmpty()) {
            TimeRangeIcon.setImageResource(R.drawable.ic_row_timerange_off);
        } else {
            TimeRangeIcon.setImageResource(R.drawable.ic_row_timerange_on);
        }

        // D. Area Code (Wildcard) Icon overrides the time range icon for wildcard entries
        if (currentQuery != null && currentQuery.contains("?")) {
            if (com.bumptech.glide.f_2.j(setcontext)) {
                TimeRangeIcon.setImageResource(R.drawable.ic_area_code_list_dark);
            } else {
                TimeRangeIcon.setImageResource(R.drawable.ic_area_code);
            }
        }
    }

    /**
     * This method is required to tell the ListView which layout to use for each position.
     */
    @Override
    public int getItemViewType(int position) {
        // Get the cursor data for the requested position
        Cursor setCursor = (Cursor) getItem(position);
        // getItem gives null when the adapter has no valid cursor, and that row then counts as
        // normal.
        if (setCursor != null) {
            int columnIndex = setCursor.getColumnIndex("Coop");

            // Without a Coop column every row is normal, and the null-number test below is skipped
            // as well.
            if (columnIndex != -1) {
                try {
                    // Checking the storage type first lets the flag be read whether it was written
                    // as a number or as text: integer 1 or "TRUE" gives coop, while 0 or "false"
                    // falls through.
                    int type = setCursor.getType(columnIndex);
                    // 1. Check for values stored as integers (0 or 1)
                    if (type == Cursor.FIELD_TYPE_INTEGER)
                    {
                        if (setCursor.getInt(columnIndex) == 1) {
                            return VIEW_TYPE_COOP;
                        }
                    }

                    // 2. Check for values stored as strings ("true", "1")
                    else if (type == Cursor.FIELD_TYPE_STRING) {
                        String coopValue = setCursor.getString(columnIndex);

                        if ("true".equalsIgnoreCase(coopValue) || "1".equals(coopValue)) {
                            return VIEW_TYPE_COOP;
                        }
                    }
                } catch (Exception e) {
                }

                // This is also reached after the catch above swallows a read error; a row whose
                // number is null is shown as coop even when its Coop flag is 0.
                if (setCursor.getString(numberColumn) == null)
                {
                    return VIEW_TYPE_COOP;
                }
            }
        }
        // Default to the normal view type
        return VIEW_TYPE_NORMAL;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    /**
     * @see CursorAdapter#newView(android.content.Context, android.database.Cursor, android.view.ViewGroup)
     */
    @Override
    public View newView(Context context, Cursor c, ViewGroup parent) {
        // The layout must agree with getItemViewType so that bindView's findViewById calls only
        // run on the normal layouts, which must contain the ids it looks up.
        int type = getItemViewType(c.getPosition());
        if (type == VIEW_TYPE_COOP) {
            return inflater.inflate(R.layout.list_item_coop, parent, false);
        }
        else {
            // The hosting list picks between the two normal layouts. A null number here only logs,
            // because when a Coop column exists getItemViewType has already returned coop for such
            // rows.
            if (parent.getId() == R.id.list1) {

                if (c.getString(numberColumn) == null)
                {
                    Log.e("BlackListCursorAdapter", "Null number encountered in cursor for normal view type");
                }

                return inflater.inflate(R.layout.list_item1, parent, false);
            } else {
                return inflater.inflate(R.layout.list_item2, parent, false);
            }
        }
    }
}

/*
 * Connects a cursor adapter to Android's Filter. performFiltering asks the adapter for a new
 * cursor on the filter's worker thread, and publishResults, called afterward on the UI thread,
 * swaps that cursor into the adapter.
 */
package unnamed;

import android.database.Cursor;
import android.widget.Filter;
import androidx.cursoradapter.widget.CursorAdapter;

public final class CursorFilter extends Filter {
    public CursorAdapter cursorAdapter;

    @Override // android.widget.Filter
    public final CharSequence convertResultToString(Object resultValue) {
        return this.cursorAdapter.convertToString((Cursor) resultValue);
    }

    @Override // android.widget.Filter
    public final Filter.FilterResults performFiltering(CharSequence charSequence) {
        // A null cursor yields a count of 0 and null values rather than an error.
        Cursor runQueryOnBackgroundThread = this.cursorAdapter.runQueryOnBackgroundThread(charSequence);
        Filter.FilterResults filterResults = new Filter.FilterResults();
        if (runQueryOnBackgroundThread != null) {
            filterResults.count = runQueryOnBackgroundThread.getCount();
            filterResults.values = runQueryOnBackgroundThread;
            return filterResults;
        }
        filterResults.count = 0;
        filterResults.values = null;
        return filterResults;
    }

    @Override // android.widget.Filter
    public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        CursorAdapter adapter = this.cursorAdapter;
        Cursor currentCursor = adapter.getCursor();
        Object newCursor = filterResults.values;
        // Null results, or results holding the adapter's current cursor, leave the adapter
        // untouched, so a cursor is never swapped for itself.
        if (newCursor == null || newCursor == currentCursor) {
            return;
        }
        adapter.changeCursor((Cursor) newCursor);
    }
}

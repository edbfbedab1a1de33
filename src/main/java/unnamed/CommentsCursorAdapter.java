/*
 * List adapter of the community comments screen: a SimpleCursorAdapter over list_item_comment rows,
 * under the member names NumberDetailsComments sets (viewIds/columnNames = to/from,
 * findColumns = changeCursorAndColumns).
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

import obvovia.brivivan.R;

public final class CommentsCursorAdapter extends SimpleCursorAdapter {
    public int stringConversionColumn = -1;
    public int[] viewIds;
    public String[] columnNames;

    public CommentsCursorAdapter(Context context, Cursor cursor) {
        super(context, R.layout.list_item_comment, cursor, new String[0], new int[0], 0);
    }

    public final void findColumns(Cursor cursor, String[] names) {
        setStringConversionColumn(stringConversionColumn);
        changeCursorAndColumns(cursor, names, viewIds);
    }
}

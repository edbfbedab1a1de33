/* Stands in for androidx.cursoradapter's CursorAdapter under the invented name BaseCursorAdapter:
 * the real class. */
package unnamed;

import android.content.Context;
import android.database.Cursor;

import androidx.cursoradapter.widget.CursorAdapter;

public abstract class BaseCursorAdapter extends CursorAdapter {
    public BaseCursorAdapter(Context context, Cursor cursor, boolean autoRequery) {
        super(context, cursor, autoRequery);
    }
}

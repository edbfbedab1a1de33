/*
 * Creates SQLite cursors once the pending query arguments are bound. newCursor wraps the query in
 * a QueryProgram and binds each argument recorded in the QueryBindings held by the PoolHolder. It
 * then returns a plain SQLiteCursor over the same query.
 */
package unnamed;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import java.util.Objects;

public final class SQLiteCursorFactory implements SQLiteCursorFactoryBase {
    public final PoolHolder poolHolder;

    public SQLiteCursorFactory(PoolHolder poolHolder) {
        this.poolHolder = poolHolder;
    }

    @Override
    public final Object newCursor(Object obj, Object obj2, Object obj3, Object obj4) {
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        SQLiteCursorDriver sQLiteCursorDriver = (SQLiteCursorDriver) obj2;
        String str = (String) obj3;
        SQLiteQuery sQLiteQuery = (SQLiteQuery) obj4;
        SqlProgram program = new QueryProgram(Objects.requireNonNull(sQLiteQuery));
        QueryBindings bindings = (QueryBindings) this.poolHolder.payload;
        // Binding indexes start at 1.
        for (int i = 1; i < bindings.bindingTypes.length; i++) {
            // Type codes are 1 long, 2 double, 3 string, 4 blob and 5 null, and any other code
            // leaves that index unbound. The value arrays use the same index, so types {0, 3, 1}
            // bind stringBindings[1] at 1 and longBindings[2] at 2.
            int i2 = bindings.bindingTypes[i];
            if (i2 != 1) {
                if (i2 != 2) {
                    if (i2 != 3) {
                        if (i2 != 4) {
                            if (i2 == 5) {
                                program.bindNull(i);
                            }
                        } else {
                            byte[] bArr = bindings.blobBindings[i];
                            // If the value for a string or blob type is missing, the call throws
                            // NullPointerException instead of binding null.
                            Objects.requireNonNull(bArr);
                            program.bindBlob(i, bArr);
                        }
                    } else {
                        String str2 = bindings.stringBindings[i];
                        Objects.requireNonNull(str2);
                        program.bindString(i, str2);
                    }
                } else {
                    program.bindDouble(i, bindings.doubleBindings[i]);
                }
            } else {
                program.bindLong(i, bindings.longBindings[i]);
            }
        }
        return new SQLiteCursor(sQLiteCursorDriver, str, sQLiteQuery);
    }
}

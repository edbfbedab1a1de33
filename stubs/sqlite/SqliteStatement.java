/* Stands in for androidx.sqlite's SupportSQLiteStatement (served) under the invented name the
 * code binds through (bindString, bindLong, bindBlob, bindNull). */
package sqlite;

import androidx.sqlite.db.SupportSQLiteStatement;

public interface SqliteStatement extends SupportSQLiteStatement {
}

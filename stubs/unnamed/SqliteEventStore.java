// Stand-in for datatransport's SQLiteEventStore (not served): its database, limits and helpers.
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import java.util.function.Supplier;

public abstract class SqliteEventStore {
    public interface Clock {
        long getTime();
    }

    public static final EncodingName DEFAULT_ENCODING = new EncodingName("proto");
    public EventStoreConfig config = EventStoreConfig.DEFAULT;
    public Clock clock = System::currentTimeMillis;
    public Supplier<String> packageName;

    public abstract SQLiteDatabase getDb();

    public abstract void recordLogEventDropped(long count, LogEventDropped.Reason reason, String logSource);

    public static Long getTransportContextId(SQLiteDatabase db, TransportTarget target) {
        // Matches on backend name alone, unlike datatransport, which also matches the context's
        // priority and whether its extras are null or equal.
        try (Cursor cursor = db.query("transport_contexts", new String[]{"_id"}, "backend_name = ?",
                new String[]{target.backendName}, null, null, null)) {
            return cursor.moveToNext() ? cursor.getLong(0) : null;
        }
    }

    public final Object inTransaction(ValueFunction work) {
        SQLiteDatabase db = getDb();
        db.beginTransaction();
        try {
            Object result = work.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }
}

/*
 * Background jobs started on their own threads, chosen by id: 1 warms up the database and the
 * screening indices, 4 copies the contacts into the database, 7 loads the forensic categories.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import obvovia.brivivan.CustomBroadcastReceiver;

public final class ForensicLoadTask implements Runnable {
    public final Context context;
    public final byte id;

    public ForensicLoadTask(Context context, byte id) {
        this.context = context;
        this.id = id;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 1:
                // Warmup failures are only logged, so the service keeps starting.
                try {
                    BlacklistDatabase.getInstance(this.context);
                    CustomBroadcastReceiver.rebuildCaches(this.context);
                } catch (Throwable th) {
                    Log.w("BSCallScreeningService", "index warmup failed", th);
                }
                break;
            case 4:
                BlacklistDatabase.saveContactsInDB(this.context);
                break;
            case 7:
                BlacklistDatabase.loadForensicCategories(this.context);
                break;
        }
    }
}

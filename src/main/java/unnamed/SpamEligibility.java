package unnamed;

import android.content.Context;
import android.database.Cursor;

import obvovia.brivivan.MainActivity;

/**
 * Whether spam protection has something to work with for this user: the community spam list for
 * the user's country is in the database (at least one cooperative row in BlockedTable).
 */
public final class SpamEligibility {
    private SpamEligibility() {
    }

    public static boolean isSpamable(Context context) {
        try {
            if (MainActivity.blacklistDatabase == null) {
                MainActivity.blacklistDatabase = new BlacklistDatabase(context);
            }
            try (Cursor cursor = BlacklistDatabase.database.rawQuery(
                    "SELECT 1 FROM BlockedTable WHERE Coop = 1 OR Coop = '1' OR LOWER(Coop) = 'true' LIMIT 1", null)) {
                return cursor.moveToFirst();
            }
        } catch (RuntimeException e) {
            return false;
        }
    }
}

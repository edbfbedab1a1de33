/*
 * The Play Integrity token provider that BillingManager prepares once per process to verify a
 * purchase on the server (provider, initializing, requestToken), and a one-time repair run by
 * MainActivity: wildcard patterns ('?') saved with the device's country code
 * written twice ("+3434...?" for Spain) are rewritten with it once, in the block list (user
 * entries) and in the allow list. Returns how many patterns were changed.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.device.DeviceInfo;
import app.verification.VerificationHelper;

public final class ConsentValues {
    public static IntegrityHandle provider;
    public static boolean initializing;

    private ConsentValues() {
    }

    /**
     * Asks provider for an integrity token bound to requestHash and hands it to callback; when the
     * request fails the callback gets null and the server check runs without one.
     */
    public static void requestToken(IntegrityHandle provider, String requestHash, MultiTaskCallback callback) {
        provider.request(requestHash).addOnCompleteListener(task ->
                callback.reportResult(task.isSuccessful() ? (String) task.getResult() : null));
    }

    public static int repairWildcardPrefixes(Context context) {
        SQLiteDatabase db = BlacklistDatabase.database;
        if (db == null) {
            return 0;
        }
        String country = DeviceInfo.getInstance(context).getCountryCode();
        VerificationHelper helper = VerificationHelper.getInstance(context);
        int repaired = 0;
        String[][] tables = {{"BlockedTable", "Coop = 0 AND Numero LIKE '%?%'"}, {"WhiteTable", "Numero LIKE '%?%'"}};
        for (String[] table : tables) {
            Cursor cursor = db.query(table[0], new String[]{"_id", "Numero"}, table[1], null, null, null, null);
            try {
                while (cursor.moveToNext()) {
                    String fixed = helper.formatMatchingNumber(cursor.getString(1), country);
                    if (fixed != null && !fixed.equals(cursor.getString(1))) {
                        ContentValues values = new ContentValues();
                        values.put("Numero", fixed);
                        repaired += db.update(table[0], values, "_id = ?", new String[]{cursor.getString(0)});
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return repaired;
    }
}

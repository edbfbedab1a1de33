/*
 * Loads the shared blacklist state held in static BlacklistDatabase members: lists 0 and 1, the
 * not-spam numbers and the contacts are loaded once at the start. Then the private database is
 * opened, any of those maps that are still empty are reloaded, suspicious scores are loaded if
 * missing, and forensic categories are ensured.
 */
package app.ui;

import android.content.Context;
import android.util.Log;

import h4.Logger2;

public final class BlacklistDatabaseInitializer extends BlacklistDatabase {

    public BlacklistDatabaseInitializer(Context context) {
        super();
        Log.d("CustomBroadcastReceiver", "ha entrat al databse constructor simple");

        // 1) Carga inicial de las listas en memoria
        BlacklistDatabase.reloadListMap(0);
        BlacklistDatabase.reloadListMap(1);
        BlacklistDatabase.loadNotSpamNumbers();
        BlacklistDatabase.loadContacts();

        // 2) Abre la DB y recarga lo que siga vacío (en el mismo thread)
        try {
            // The handle goes into the static BlacklistDatabase.database field, so every
            // BlacklistDatabase instance and static method uses it. An exception in any step
            // inside this try is caught below and only logged, so the constructor does not throw
            // from here.
            BlacklistDatabase.database = context.openOrCreateDatabase("BlacklistDatabase_pro", Context.MODE_PRIVATE, null);

            Log.d("database", "created myDB");

            // The loads at the top ran before this constructor assigned the database handle, so
            // any map still empty gets a second load now that the database is open.
            if (blockedNumbers.isEmpty()) {
                BlacklistDatabase.reloadListMap(0);
                Log.d("database", "created myBlackMap");
            }
            if (whiteNumbers.isEmpty()) {
                BlacklistDatabase.reloadListMap(1);
            }
            if (contactNames.isEmpty()) {
                BlacklistDatabase.loadContacts();
            }
            if (suspiciousScores.isEmpty()) {
                // Suspicious scores load through an instance method, so a separate
                // BlacklistDatabase is built with the context just for this call.
                new BlacklistDatabase(context).loadSuspiciousScores();
            }
            BlacklistDatabase.ensureForensicCategoriesLoaded(context);

        } catch (Exception e) {
            Logger2.logError(e, new StringBuilder("Exception setMakes: "), "database");
        }
    }
}

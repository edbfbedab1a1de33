/*
 * Checks the upgrade path from an older app version. The test builds a database in the old layout
 * under the name the app opens and turns on the old whitelist preference. It then delivers a
 * package-replaced broadcast to the receiver, which only enqueues the updater worker. Running that
 * worker by hand must add the Coop column, move the not-spam numbers into WhiteTable with their
 * own Sublist and Origin, carry the whitelist mode over to its new key, load the in-memory block
 * list and write nothing to the log.
 */
package obvovia.brivivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import androidx.work.Data;
import androidx.work.ListenableWorker.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.BlacklistDatabase;
import unnamed.PreferencesHelper;

@RunWith(RobolectricTestRunner.class)
public class OnUpgradeReceiverTest {

    @Test
    public void packageReplacedRunsUpdaterWorkerThatMigratesOldDatabase() throws Exception {
        Application app = DataTestSupport.fresh();
        // The database as an older version left it: no Coop column, no sublists, not-spam numbers
        // in their own table, the old whitelist mode on.
        SQLiteDatabase old = app.openOrCreateDatabase("BlacklistDatabase_pro", Context.MODE_PRIVATE, null);
        // The tables are created without Coop, Sublist or Origin, so the worker's migration has
        // columns to add rather than finding the current schema.
        old.execSQL("CREATE TABLE BlockedTable (_id INTEGER PRIMARY KEY AUTOINCREMENT, Numero VARCHAR, Nom VARCHAR, Type INTEGER, IDs_TimeRange VARCHAR)");
        old.execSQL("CREATE TABLE WhiteTable (_id INTEGER PRIMARY KEY AUTOINCREMENT, Numero VARCHAR, Nom VARCHAR)");
        old.execSQL("CREATE TABLE NotSpamTable (_id INTEGER PRIMARY KEY AUTOINCREMENT, Numero VARCHAR)");
        old.execSQL("INSERT INTO BlockedTable (Numero, Nom, Type) VALUES ('611000000', 'Pesado', 1)");
        old.execSQL("INSERT INTO WhiteTable (Numero, Nom) VALUES ('622000000', 'Madre')");
        old.execSQL("INSERT INTO NotSpamTable (Numero) VALUES ('633000000')");
        old.close();
        // commit() rather than apply() makes sure the old preference is on disk before the
        // receiver and worker read it.
        PreferencesHelper.getPreferences(app).edit().putBoolean("Activat_whitelist", true).commit();

        new OnUpgradeReceiver().onReceive(app, new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        // The receiver only schedules the work; nothing is migrated until the worker is run on the
        // next line.
        assertEquals(List.of("UpdaterWorker"), DataTestSupport.work(UpdaterWorker.class.getName()));

        assertEquals(Result.success(), DataTestSupport.run(DataTestSupport.worker(UpdaterWorker.class, Data.EMPTY)));
        assertTrue(MainActivity.blacklistDatabase != null);
        // Rows come back as pipe-joined column values; the existing blocked entry gets Coop 0 in
        // the new column.
        assertEquals(List.of("611000000|Pesado|0"), DataTestSupport.rows("SELECT Numero, Nom, Coop FROM BlockedTable"));
        // The old whitelisted number lands in Sublist 1 with no Origin, and the former not-spam
        // number lands in Sublist 0 tagged "notspam", sorted here by number.
        assertEquals(List.of("622000000|1|null", "633000000|0|notspam"),
                DataTestSupport.rows("SELECT Numero, Sublist, Origin FROM WhiteTable ORDER BY Numero"));
        assertTrue(PreferencesHelper.getPreferences(app).getBoolean("Whitelist_only", false));
        assertTrue(BlacklistDatabase.blockedNumbers.containsKey("611000000"));
        // Migrating must not produce any log rows.
        assertEquals(List.of(), DataTestSupport.rows("SELECT Numero, Reason, toUpload FROM LogTable"));
    }
}

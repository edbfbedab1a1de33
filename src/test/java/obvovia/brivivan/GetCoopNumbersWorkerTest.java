package obvovia.brivivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.work.Data;
import androidx.work.ListenableWorker.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.ServiceStore;
import server.WebServiceStandIn;
import unnamed.BlacklistDatabase;
import unnamed.PreferencesHelper;

@RunWith(RobolectricTestRunner.class)
public class GetCoopNumbersWorkerTest {
    private Application app;
    private WebServiceStandIn server;

    @Before
    public void setUp() throws Exception {
        app = DataTestSupport.fresh();
        server = WebServiceStandIn.start();
        // Opens the database, which fresh() left null, before the raw insert.
        BlacklistDatabase.getInstance(app);
        // Before: an old community entry and one of the user's own entries.
        BlacklistDatabase.database.execSQL("INSERT INTO BlockedTable (Numero, Nom, Type, Coop) VALUES ('699000000', '', 1, 1)");
        // Reloading after the raw insert puts 699000000 into the in-memory blocked list before
        // insertNumber adds the user's entry.
        BlacklistDatabase.reloadNumberList(0);
        BlacklistDatabase.insertNumber(1, "611000000");
        // On the server: 600111222 reported by three devices in Spain (active), 600333444 by one
        // (suspicious, chosen category Scam), 700000000 by three devices in France.
        for (String device : new String[]{"a", "b", "c"}) {
            report(device, "es", "600111222", 2);
            report(device, "fr", "700000000", 2);
        }
        report("a", "es", "600333444", 3);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void report(String device, String country, String number, int category) {
        server.store().addReport(new ServiceStore.Report(device, country, number, category, "", 0L));
    }

    @Test
    public void downloadReplacesCoopListThenRefreshesSuspiciousAndCategories() throws Exception {
        // The screening service has built its lookup indices from the old list (its warm-up).
        BlacklistDatabase.getInstance(app).replaceSuspiciousScores(new HashMap<>(Map.of("699111111", 2)));
        CustomBroadcastReceiver.rebuildCaches(app);
        // run executes doWork off the main thread while idling the main looper, where Volley
        // delivers its replies.
        Result result = DataTestSupport.run(DataTestSupport.worker(GetCoopNumbersWorker.class, Data.EMPTY));

        assertEquals(Result.success(), result);
        // Only 600111222 is kept, with type 1: 700000000 was reported in France, not es, and
        // 600333444 has a single report, so it lands in SuspiciousTable instead.
        assertEquals(List.of("600111222|1"), DataTestSupport.rows("SELECT Numero, Type FROM BlockedTable WHERE Coop=1"));
        // The user's own entry survives the replacement untouched.
        assertEquals(List.of("611000000"), DataTestSupport.rows("SELECT Numero FROM BlockedTable WHERE Coop=0"));
        // Same list sizes as before: the blocking decision must still see the new lists.
        assertTrue(BlacklistDatabase.isNumberCoop(app, "600111222"));
        // The old entry is gone from the in-memory lookup as well as from the table.
        assertFalse(BlacklistDatabase.isNumberCoop(app, "699000000"));
        assertEquals(1, CustomBroadcastReceiver.getSuspiciousScore(app, "600333444"));
        // The seeded 699111111 score is absent, so the suspicious table is replaced, not merged.
        assertEquals(List.of("600333444|1"), DataTestSupport.rows("SELECT Numero, Score FROM SuspiciousTable"));
        // Reported numbers carry source usuario with the category from their reports (category 2
        // gives telemarketing, 3 gives estafa_bancaria); the two analisis rows are not seeded by
        // this test.
        assertEquals(List.of("600111222|telemarketing|usuario", "600333444|estafa_bancaria|usuario", "900000001|telemarketing|analisis",
                        "900000002|encuesta|analisis"),
                DataTestSupport.rows("SELECT Numero, Categoria, Fuente FROM ForensicCategoryTable ORDER BY Numero"));
        SharedPreferences prefs = PreferencesHelper.getPreferences(app);
        assertFalse(prefs.getBoolean("inProgressFlag", true));
        assertTrue(prefs.getLong("lastUpdate", 0) > 0);
        // The country sent comes from the SIM country es that fresh() sets.
        assertEquals("es", server.store().received("getnumbersbycountry4").get(0).get("country"));
        // device-1 is the ANDROID_ID that fresh() sets, and it is registered under the imei field.
        assertEquals("device-1", server.store().device("device-1").get("imei"));
    }

    @Test
    public void periodicRunRetriesWhenServerFailsAndKeepsList() throws Exception {
        server.stop();
        SpamUpdateWorker worker = DataTestSupport.worker(SpamUpdateWorker.class, Data.EMPTY);

        // The periodic worker asks for a retry instead of failing. It still records
        // lastPeriodicRun and keeps periodicUpdateScheduled set.
        assertEquals(Result.retry(), DataTestSupport.run(worker));
        assertEquals(List.of("699000000"), DataTestSupport.rows("SELECT Numero FROM BlockedTable WHERE Coop=1"));
        SharedPreferences prefs = PreferencesHelper.getPreferences(app);
        assertTrue(prefs.getLong("lastPeriodicRun", 0) > 0);
        assertTrue(prefs.getBoolean("periodicUpdateScheduled", false));
        assertFalse(prefs.getBoolean("inProgressFlag", false));
    }
}

/*
 * Starts GetCoopNumbersService the way the settings screen does, through
 * AnalysisEngine.getCoopNumbers. It then checks how the cooperative list (BlockedTable rows with
 * Coop=1) ends up after a download succeeds or fails. Setup seeds one old cooperative entry,
 * 699000000, so a replaced list can be told from a kept one.
 */
package obvovia.brivivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.ServiceStore;
import server.WebServiceStandIn;
import unnamed.AnalysisEngine;
import unnamed.BlacklistDatabase;
import unnamed.PreferencesHelper;

@RunWith(RobolectricTestRunner.class)
public class GetCoopNumbersServiceTest {
    private Application app;
    private WebServiceStandIn server;

    @Before
    public void setUp() throws Exception {
        app = DataTestSupport.fresh();
        server = WebServiceStandIn.start();
        // fresh() leaves BlacklistDatabase.database null, so getInstance must open it before the
        // raw insert.
        BlacklistDatabase.getInstance(app);
        BlacklistDatabase.database.execSQL("INSERT INTO BlockedTable (Numero, Nom, Type, Coop) VALUES ('699000000', '', 1, 1)");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** What the settings screen does: AnalysisEngine.getCoopNumbers starts the service. */
    private void startFromUi() {
        // Under Robolectric the start is only recorded, so the test takes the started intent and
        // runs the service's create and startCommand itself.
        AnalysisEngine.getCoopNumbers(false, false, app);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GetCoopNumbersService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(GetCoopNumbersService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void uiStartedDownloadReplacesCoopList() throws Exception {
        for (String device : new String[]{"a", "b", "c"}) {
            // Three devices reporting the same number in Spain put it into the downloaded list.
            server.store().addReport(new ServiceStore.Report(device, "es", "600111222", 2, "", 0L));
        }
        startFromUi();
        DataTestSupport.await(() -> !server.store().received("setlastgetting3").isEmpty());

        assertEquals(List.of("600111222"), DataTestSupport.rows("SELECT Numero FROM BlockedTable WHERE Coop=1"));
        assertTrue(PreferencesHelper.getPreferences(app).getLong("lastUpdate", 0) > 0);
        assertFalse(PreferencesHelper.getPreferences(app).getBoolean("inProgressFlag", true));
        assertFalse(MainActivity.coopFetchFailed);
    }

    @Test
    public void serverFailureKeepsListAndFlagsFailure() throws Exception {
        server.stop();
        startFromUi();
        DataTestSupport.await(() -> MainActivity.coopFetchFailed);

        assertEquals(List.of("699000000"), DataTestSupport.rows("SELECT Numero FROM BlockedTable WHERE Coop=1"));
        assertFalse(PreferencesHelper.getPreferences(app).getBoolean("inProgressFlag", true));
        assertFalse(AnalysisEngine.inProgress);
    }
}

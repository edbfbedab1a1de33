package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import obvovia.brivivan.DataTestSupport;
import server.WebServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class AnalysisEngineTest {
    private Application app;
    private WebServiceStandIn server;

    @Before
    public void setUp() throws Exception {
        app = DataTestSupport.fresh();
        BlacklistDatabase.getInstance(app);
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    private List<String> uploaded() {
        return server.store().blockings().stream().map(b -> b.country() + ":" + b.number() + ":" + b.blocked()).sorted()
                .collect(Collectors.toList());
    }

    @Test
    public void loggedSpamCallsAreUploadedAndMarked() throws Exception {
        // A call the user's own list blocked is not shared; a spam block and a spam alert are.
        BlacklistDatabase.logBlockedCall("611000000", 1, app, false, true, null);
        // No service reachable: the row stays marked and goes with the next upload.
        BlacklistDatabase.logBlockedCall("+34600111222", 1, app, true, true, null);
        server = WebServiceStandIn.start();
        AnalysisEngine.sendDeviceUpdate(false);
        DataTestSupport.await(() -> server.store().device("device-1") != null);
        BlacklistDatabase.logBlockedCall("600333444", 4, app, true, false, null);
        DataTestSupport.await(() -> DataTestSupport.rows("SELECT _id FROM LogTable WHERE toUpload=1").isEmpty());

        assertEquals(List.of("es:600111222:true", "es:600333444:false"), uploaded());
        // The plus sign of an international number reaches the service as sent.
        assertTrue(server.store().received("setblocking4").stream().anyMatch(q -> "+34600111222".equals(q.get("Number"))));
        assertEquals(List.of("611000000|0", "+34600111222|0", "600333444|0"), DataTestSupport.rows("SELECT Numero, toUpload FROM LogTable ORDER BY _id"));
    }
}

/*
 * Exercises NumberAnalysis.lookup, which asks the service's analyzeNumber endpoint about a number
 * and hands the result to a callback. The tests check three behaviours. A duplicate question asked
 * while the first is in flight is not sent again. A "deep" answer is later served from a cache,
 * while "fast" is sent every time. A failed request leaves the in-flight set, so the same question
 * can be asked again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.WebServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class NumberAnalysisTest {
    WebServiceStandIn server;

    @Before
    public void setUp() throws Exception {
        server = WebServiceStandIn.start();
        // A new process: no queue yet and no question in flight (earlier tests' screens left some).
        RequestQueueHolder.instance = null;
        NumberAnalysis.inFlightQueries.clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void deepAnalysisIsAskedOnceAndCachedWhileFastAlwaysAsks() {
        Context app = RuntimeEnvironment.getApplication();
        List<NumberAnalysis> results = new ArrayList<>();
        // With country "es" the national number goes out as "+34900000001", as checked below.
        NumberAnalysis.lookup(app, "900000001", "es", "deep", results::add);
        // The same question while the first is in flight is not sent again.
        NumberAnalysis.lookup(app, "900000001", "es", "deep", results::add);
        // The wait ends at the first result; the single analyzeNumber request checked below shows
        // the duplicate call sent nothing.
        assertTrue(SettingsScreen.await(() -> results.size() == 1));
        assertEquals("telemarketing", results.get(0).category);
        assertEquals("analysis", results.get(0).source);
        assertEquals("+34900000001", server.store().received("analyzeNumber").get(0).get("number"));

        // Served from the cache at once: results.get(1) is read with no wait and its source is
        // "cache".
        NumberAnalysis.lookup(app, "900000001", "es", "deep", results::add);
        assertEquals("cache", results.get(1).source);
        NumberAnalysis.lookup(app, "900000001", "es", "fast", results::add);
        assertTrue(SettingsScreen.await(() -> results.size() == 3));
        // Two requests in all, the first deep one and the fast one; the cached deep answer and the
        // merged duplicate sent nothing.
        assertEquals(2, server.store().received("analyzeNumber").size());
    }

    @Test
    public void aFailedAnalysisCanBeAskedAgain() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        List<NumberAnalysis> results = new ArrayList<>();
        String base = server.url();
        server.stop();
        AnalysisEngine.baseUrl = base;
        NumberAnalysis.lookup(app, "600999888", "es", "deep", results::add);
        // The in-flight set emptying shows the failed request has finished and its key is gone.
        assertTrue(SettingsScreen.await(NumberAnalysis.inFlightQueries::isEmpty));
        WebServiceStandIn again = WebServiceStandIn.start();
        try {
            // A single request reaching the new server shows the failure was neither cached nor
            // left blocking the key.
            NumberAnalysis.lookup(app, "600999888", "es", "deep", results::add);
            assertTrue(SettingsScreen.await(() -> results.size() == 1));
            assertEquals(1, again.store().received("analyzeNumber").size());
        } finally {
            again.stop();
        }
    }
}

/*
 * Checks the spam-report dialog against a WebServiceStandIn server. The dialog is opened from a
 * block-list row, loads its text and categories from the service, and sends a report that
 * server.store() records. Network work is asynchronous, so each step waits with await until the
 * dialog or the store shows the effect. The cases are a normal report, a send with the server
 * stopped, and an international number.
 */
package unnamed;

import static obvovia.brivivan.ListsTestSupport.await;
import static obvovia.brivivan.ListsTestSupport.boot;
import static obvovia.brivivan.ListsTestSupport.idle;
import static obvovia.brivivan.ListsTestSupport.listTab;
import static obvovia.brivivan.ListsTestSupport.tapInDialog;
import static obvovia.brivivan.ListsTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;
import server.ServiceStore;
import server.WebServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class AddCoopNumberDialogTest {
    private WebServiceStandIn server;

    @Before
    public void startServer() throws Exception {
        server = WebServiceStandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens the report dialog from a block-list row's "report spam" action. */
    private static AddCoopNumberDialog reportDialog(MainActivity main, String number) {
        // The number is the only block-list row, so row 0 is it.
        BlockedNumberQueue.addBlockedNumber(number, "Ana", 0, false, main, true);
        NumberListFragment list = listTab();
        tapRow(list.blacklistList, 0);
        tapInDialog(R.id.action_report_spam);
        // The dialog is found by the "dialog" tag, and the cast fails if another fragment holds
        // it.
        return (AddCoopNumberDialog) main.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    /** Job 4: report spam -> the dialog loads text and categories -> category + comment -> setnumber5. */
    @Test
    public void reportReachesTheCommunityWithCategoryAndComment() throws Exception {
        MainActivity main = boot();
        AddCoopNumberDialog coop = reportDialog(main, "600111222");
        assertEquals("600111222", coop.numberToCoopView.getText().toString());
        // Both loads must finish: all 10 categories are in the spinner, and the explanatory text
        // equals the store's "en" text.
        await(() -> coop.categorySpinner.getAdapter() != null && coop.categorySpinner.getAdapter().getCount() == 10);
        await(() -> server.store().coopText.get("en").equals(((TextView) coop.rootView.findViewById(R.id.textaddcoop)).getText().toString()));

        // Spinner position 2 arrives as category 3, so the server receives the position plus one.
        coop.categorySpinner.setSelection(2);
        idle();
        // commentEditText is static, so it is reached through the class, not the instance.
        AddCoopNumberDialog.commentEditText.setText("Fake bank call");
        coop.rootView.findViewById(R.id.buttonSetCoopNumber).performClick();
        await(() -> !server.store().reports().isEmpty());
        ServiceStore.Report report = server.store().reports().get(0);
        assertEquals("600111222", report.number());
        // A national number is reported as "es", with the number unchanged.
        assertEquals("es", report.country());
        assertEquals(3, report.category());
        assertEquals("Fake bank call", report.comment());
        await(() -> !coop.isAdded());
    }

    /** Job 4, server down: the send fails and the dialog closes without a report. */
    @Test
    public void failedSendClosesTheDialog() throws Exception {
        MainActivity main = boot();
        AddCoopNumberDialog coop = reportDialog(main, "600111222");
        await(() -> coop.categorySpinner.getAdapter() != null);
        // The server stops only after the categories have loaded, so only the send fails.
        server.stop();
        coop.rootView.findViewById(R.id.buttonSetCoopNumber).performClick();
        await(() -> !coop.isAdded());
        assertTrue(server.store().reports().isEmpty());
        assertFalse(coop.isAdded());
    }

    /** Job 4, a number with an international prefix is reported under its own country. */
    @Test
    public void internationalNumberIsReportedInItsCountry() throws Exception {
        MainActivity main = boot();
        AddCoopNumberDialog coop = reportDialog(main, "+447700900123");
        await(() -> coop.categorySpinner.getAdapter() != null);
        coop.rootView.findViewById(R.id.buttonSetCoopNumber).performClick();
        await(() -> !server.store().reports().isEmpty());
        // +447700900123 is split into country "gb" and the number without its +44 prefix.
        assertEquals("gb", server.store().reports().get(0).country());
        assertEquals("7700900123", server.store().reports().get(0).number());
    }
}

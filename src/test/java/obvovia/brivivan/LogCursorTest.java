package obvovia.brivivan;

import static obvovia.brivivan.ListsTestSupport.await;
import static obvovia.brivivan.ListsTestSupport.boot;
import static obvovia.brivivan.ListsTestSupport.idle;
import static obvovia.brivivan.ListsTestSupport.listTab;
import static obvovia.brivivan.ListsTestSupport.nav;
import static obvovia.brivivan.ListsTestSupport.press;
import static obvovia.brivivan.ListsTestSupport.provide;
import static obvovia.brivivan.ListsTestSupport.screen;
import static obvovia.brivivan.ListsTestSupport.tapInDialog;
import static obvovia.brivivan.ListsTestSupport.tapRow;
import static obvovia.brivivan.ListsTestSupport.texts;
import static obvovia.brivivan.ListsTestSupport.viaSheet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.WebServiceStandIn;
import unnamed.BlacklistDatabase;
import unnamed.NumberListFragment;

@RunWith(RobolectricTestRunner.class)
public class LogCursorTest {
    private WebServiceStandIn server;

    @Before
    public void startServer() throws Exception {
        server = WebServiceStandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Called after boot(), since boot clears the served rows. The second call has no name, so its
     * row shows the number instead, as the expected list of Ana and 911222333 shows.
     */
    private static void callLog() {
        provide(CallLog.Calls.CONTENT_URI, new String[]{"_id", "name", "number", "date", "type"},
                new Object[]{1L, "Ana", "600111222", 2000L, CallLog.Calls.INCOMING_TYPE},
                new Object[]{2L, null, "911222333", 1000L, CallLog.Calls.MISSED_TYPE});
    }

    /** Job 1 (block): tab 2 bottom sheet -> call log -> search -> row -> confirm -> in the block list. */
    @Test
    public void pickFromCallLogToBlock() throws Exception {
        MainActivity main = boot();
        callLog();
        NumberListFragment list = listTab();
        // The block-list header opens the bottom sheet; its second button leads to the call log.
        viaSheet(list, R.id.buttonGotoAdd1, R.id.btn2_list_view_bottom_dialog);
        LogCursor log = (LogCursor) screen(main);
        // The title is Call_log_header when blocking and Call_log_header2 when looking up, so it
        // shows which job opened the screen.
        assertEquals(main.getString(R.string.Call_log_header), ((TextView) log.rootView.findViewById(R.id.TextView_titleLog_call)).getText().toString());
        assertEquals(List.of("Ana", "911222333"), texts(log.logListView, R.id.TextView_Name_Call_Log));

        ((SearchView) log.rootView.findViewById(R.id.searchView)).setQuery("9112", false);
        await(() -> log.logListView.getAdapter().getCount() == 1);
        tapRow(log.logListView, 0);
        // Confirming adds the number to the blocked map and navigates back to BaseFragment, where
        // the block list shows it.
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(BlacklistDatabase.blockedNumbers.containsKey("911222333"));
        assertEquals(R.id.BaseFragment, nav(main).getCurrentDestination().getId());
        assertEquals(List.of("911222333"), texts(MainActivity.listFragment.blacklistList, R.id.TextViewListNumber));
    }

    /** Job 1 (look up): tab 1 call-log button -> row -> back on tab 1, the lookup runs and shows the number's details. */
    @Test
    public void pickFromCallLogToLookUp() throws Exception {
        MainActivity main = boot();
        callLog();
        BaseFragment.selectTab(1);
        idle();
        // Tab 1 has its own call-log button, which opens the screen in lookup mode.
        main.findViewById(R.id.goToCallLogButton).performClick();
        LogCursor log = (LogCursor) screen(main);
        assertEquals(main.getString(R.string.Call_log_header2), ((TextView) log.rootView.findViewById(R.id.TextView_titleLog_call)).getText().toString());
        tapRow(log.logListView, 0);
        // A lookup has no confirmation: the row tap sends getnumbersignals1 and navigation reaches
        // NumberDetailsFragment once the answer arrives.
        await(() -> nav(main).getCurrentDestination().getId() == R.id.NumberDetailsFragment);
        assertEquals("600111222", server.store().received("getnumbersignals1").get(0).get("number"));
        assertEquals("600111222", ((NumberDetails) screen(main)).spamNumber.phoneNumber);
    }

    /** Job 1 (allow): from the allow-list header the picked number goes to the allow list, after the notice. */
    @Test
    public void pickFromCallLogToAllow() {
        MainActivity main = boot();
        callLog();
        // The allow list needs Activat_whitelist on, so it is set before the lists tab opens.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("Activat_whitelist", true).commit();
        viaSheet(listTab(), R.id.buttonGotoAdd2, R.id.btn2_list_view_bottom_dialog);
        LogCursor log = (LogCursor) screen(main);
        tapRow(log.logListView, 0);
        press(AlertDialog.BUTTON_POSITIVE);
        // After the confirmation, a notice dialog appears, and the number is added only once its
        // OK button is tapped.
        tapInDialog(R.id.allowlist_dialog_ok);
        // whiteNumbers maps the picked number to 0.
        assertEquals(0, BlacklistDatabase.whiteNumbers.get("600111222"));
        assertEquals(R.id.BaseFragment, nav(main).getCurrentDestination().getId());
        assertEquals(List.of("600111222"), texts(MainActivity.listFragment.whitelistList, R.id.TextViewListNumber));
    }
}

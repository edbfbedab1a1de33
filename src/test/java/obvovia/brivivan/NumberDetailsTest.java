package obvovia.brivivan;

import static obvovia.brivivan.ListsTestSupport.await;
import static obvovia.brivivan.ListsTestSupport.boot;
import static obvovia.brivivan.ListsTestSupport.dialog;
import static obvovia.brivivan.ListsTestSupport.idle;
import static obvovia.brivivan.ListsTestSupport.nav;
import static obvovia.brivivan.ListsTestSupport.screen;
import static obvovia.brivivan.ListsTestSupport.tapRow;
import static obvovia.brivivan.ListsTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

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
import unnamed.AddCoopNumberDialog;
import unnamed.BlacklistDatabase;

@RunWith(RobolectricTestRunner.class)
public class NumberDetailsTest {
    private WebServiceStandIn server;

    @Before
    public void startServer() throws Exception {
        server = WebServiceStandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Tab 4, blocked-calls history: taps the row of number and waits for its details screen. */
    private NumberDetails detailsFromHistory(MainActivity main, String number) throws Exception {
        // One call is logged, so after the reload below its row is the only one, at position 0.
        BlacklistDatabase.logBlockedCall(number, 6, main, false, true, null);
        BaseFragment.selectTab(4);
        idle();
        // "f4" is the tag FragmentStateAdapter gives the fragment at page 4, found among
        // BaseFragment's child fragments.
        Log history = (Log) ((BaseFragment) BaseFragment.currentFragment.get()).getChildFragmentManager().findFragmentByTag("f4");
        // The list is reloaded so that it shows the call logged just above.
        history.refreshLogList();
        tapRow(history.logListView, 0);
        // Navigation completes on later looper turns, so the test polls the destination.
        await(() -> nav(main).getCurrentDestination().getId() == R.id.NumberDetailsFragment);
        return (NumberDetails) screen(main);
    }

    /** Jobs 9 and 2: a blocked call's row opens the number's details; the comments screen lists what the community said. */
    @Test
    public void historyRowOpensDetailsAndComments() throws Exception {
        for (String device : new String[]{"d1", "d2", "d3"}) {
            // Three reports for the same number; d1's comment is empty, and the comments list
            // below shows only the two non-empty ones.
            server.store().addReport(new ServiceStore.Report(device, "es", "600111222", 3, device.equals("d1") ? "" : "Fake bank " + device, 1L));
        }
        MainActivity main = boot();
        // The row shows the number's category after it; the tap still hands on the number alone.
        MainActivity.blacklistDatabase.replaceForensicCategories(new HashMap<>(Map.of("600111222", "cobros")), null);
        NumberDetails details = detailsFromHistory(main, "600111222");
        assertEquals("600111222", ((TextView) details.a0.findViewById(R.id.numberTextView)).getText().toString());
        // With the three reports, the details screen shows the SpamConfirmedBadge label.
        assertEquals(main.getString(R.string.SpamConfirmedBadge), ((TextView) details.a0.findViewById(R.id.nameTextView)).getText().toString());

        details.menu3View.performClick();
        NumberDetailsComments comments = (NumberDetailsComments) screen(main);
        // The comments are listed in report order and leave out the empty one, so the empty-list
        // block stays hidden.
        assertEquals(List.of("Fake bank d2", "Fake bank d3"), texts(comments.commentsList, R.id.TextView_Comment_Comments));
        assertEquals(View.GONE, comments.a0.findViewById(R.id.commentsEmptyBlock).getVisibility());
        // Tapping the second row opens a dialog with that comment's full text.
        tapRow(comments.commentsList, 1);
        assertEquals("Fake bank d3", ((TextView) dialog().findViewById(R.id.comment_detail_text)).getText().toString());
    }

    /** Job 2 actions: "block" opens the manual entry with the number filled in; "report" opens the report dialog. */
    @Test
    public void detailsActionsBlockAndReport() throws Exception {
        MainActivity main = boot();
        NumberDetails details = detailsFromHistory(main, "611222333");
        // No reports exist for this number, so the screen shows NoDataBadge and the block action
        // is visible.
        assertEquals(main.getString(R.string.NoDataBadge), ((TextView) details.a0.findViewById(R.id.nameTextView)).getText().toString());
        assertTrue(details.menu2View.isShown());

        // menu1View opens AddCoopNumberDialog under the tag "dialog" with the number filled in.
        details.menu1View.performClick();
        idle();
        AddCoopNumberDialog coop = (AddCoopNumberDialog) main.getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull(coop);
        assertEquals("611222333", coop.numberToCoop);
        // The dialog is dismissed and the looper drained so that it is gone before the next
        // action.
        coop.dismiss();
        idle();

        // menu2View navigates to the manual-entry screen with the number already in its field.
        details.menu2View.performClick();
        AddManually add = (AddManually) screen(main);
        assertEquals("611222333", add.entryEditText.getText().toString());
    }
}

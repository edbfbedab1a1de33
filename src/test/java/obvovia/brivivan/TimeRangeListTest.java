/*
 * Drives the time-range screens through the UI. The path goes from a block-list row to
 * TimeRangeList, into the GetBlockingTimeDate editor and back, and after each step the rows
 * BlacklistDatabase stored are checked. One test walks a range's full life as a premium user. The
 * other shows a free user getting the upgrade offer and landing on tab 3. After every move,
 * screen(main) reads back the screen in front.
 */
package obvovia.brivivan;

import static obvovia.brivivan.ListsTestSupport.boot;
import static obvovia.brivivan.ListsTestSupport.dialog;
import static obvovia.brivivan.ListsTestSupport.idle;
import static obvovia.brivivan.ListsTestSupport.listTab;
import static obvovia.brivivan.ListsTestSupport.nav;
import static obvovia.brivivan.ListsTestSupport.press;
import static obvovia.brivivan.ListsTestSupport.pressRow;
import static obvovia.brivivan.ListsTestSupport.row;
import static obvovia.brivivan.ListsTestSupport.screen;
import static obvovia.brivivan.ListsTestSupport.tapInDialog;
import static obvovia.brivivan.ListsTestSupport.tapRow;
import static obvovia.brivivan.ListsTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.Set;

import server.WebServiceStandIn;
import unnamed.AdUtils;
import unnamed.BlacklistDatabase;
import unnamed.BlockedNumberQueue;

@RunWith(RobolectricTestRunner.class)
public class TimeRangeListTest {
    private WebServiceStandIn server;

    @Before
    public void startServer() throws Exception {
        server = WebServiceStandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Tab 2, a block-list row, the "time ranges" action. */
    private static TimeRangeList timeRanges(MainActivity main) {
        // The number is the only block-list row, so row 0 is it. Opening the action sets
        // MainActivity.timeRangeTarget to it.
        BlockedNumberQueue.addBlockedNumber("600111222", "Ana", 0, false, main, true);
        tapRow(listTab().blacklistList, 0);
        tapInDialog(R.id.action_time_range);
        return (TimeRangeList) screen(main);
    }

    private static ListView list(TimeRangeList ranges) {
        return ranges.rootView.findViewById(android.R.id.list);
    }

    /**
     * Depth-first search in child order that returns the first ListView or null. The weekday
     * dialog's list is reached from its decor view rather than by id.
     */
    private static ListView firstList(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = firstList(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Job 8: a new range is made and tied to the number, edited, untied and deleted. */
    @Test
    public void rangesAreCreatedTiedEditedAndDeleted() {
        MainActivity main = boot();
        // Premium is set before the list opens, because the new-range button is gated, as the
        // second test shows.
        AdUtils.setPremium(main, true);
        TimeRangeList ranges = timeRanges(main);
        assertEquals("600111222", MainActivity.timeRangeTarget);

        ranges.rootView.findViewById(R.id.new_time_range_button).performClick();
        GetBlockingTimeDate editor = (GetBlockingTimeDate) screen(main);
        editor.titleField.setText("Nights");
        editor.startPicker.setCurrentHour(22);
        editor.endPicker.setCurrentHour(7);
        editor.weekdayText.performClick();
        ListView days = firstList(dialog().getWindow().getDecorView());
        // Tapping item 0 toggles the first weekday off. The summary then no longer starts with
        // that label, and the stored row reads Day1=0 and Day2=1.
        days.performItemClick(days.getChildAt(0), 0, 0);
        press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(editor.weekdayText.getText().toString().startsWith(main.getResources().getStringArray(R.array.week_days)[0]));
        editor.rootView.findViewById(R.id.OKButton).performClick();
        idle();

        ranges = (TimeRangeList) screen(main);
        assertEquals(List.of("Nights"), texts(list(ranges), R.id.txtTitle));
        // A range saved on this path is tied to the target number, so the checked set is exactly
        // the new id and the row's checkbox is ticked.
        String id = BlacklistDatabase.getTimeRangeId("Nights");
        assertEquals(Set.of(id), BlacklistDatabase.getCheckedTimeRanges("600111222"));
        assertTrue(((CheckBox) row(list(ranges), 0).findViewById(R.id.bcheck)).isChecked());
        try (Cursor c = BlacklistDatabase.getTimeRangeById(id)) {
            c.moveToFirst();
            assertEquals(22, c.getInt(c.getColumnIndex("TimeFromHour")));
            assertEquals(0, c.getInt(c.getColumnIndex("Day1")));
            assertEquals(1, c.getInt(c.getColumnIndex("Day2")));
        }

        // Tapping a row opens the editor loaded with the stored values. Only the end hour changes,
        // and saving updates the same id to TimeToHour 8.
        tapRow(list(ranges), 0);
        editor = (GetBlockingTimeDate) screen(main);
        assertEquals("Nights", editor.titleField.getText().toString());
        assertEquals(22, (int) editor.startPicker.getCurrentHour());
        editor.endPicker.setCurrentHour(8);
        editor.rootView.findViewById(R.id.OKButton).performClick();
        idle();
        try (Cursor c = BlacklistDatabase.getTimeRangeById(id)) {
            c.moveToFirst();
            assertEquals(8, c.getInt(c.getColumnIndex("TimeToHour")));
        }

        ranges = (TimeRangeList) screen(main);
        // Unticking unties the range from the number but keeps the range. The long press and its
        // positive button then delete it, leaving the adapter empty.
        row(list(ranges), 0).findViewById(R.id.bcheck).performClick();
        assertTrue(BlacklistDatabase.getCheckedTimeRanges("600111222").isEmpty());
        pressRow(list(ranges), 0);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, list(ranges).getAdapter().getCount());
    }

    /** Job 8, premium gate: a free user asking for a new range gets the offer, which leads to tab 3. */
    @Test
    public void newRangeIsPremium() {
        MainActivity main = boot();
        TimeRangeList ranges = timeRanges(main);
        // For a free user the button does not navigate: the destination stays timeRangeList and
        // the offer dialog opens instead.
        ranges.rootView.findViewById(R.id.new_time_range_button).performClick();
        idle();
        assertEquals(R.id.timeRangeList, nav(main).getCurrentDestination().getId());
        tapInDialog(R.id.btn_premium_upgrade);
        // 300 ms of looper time lets the navigation posted by the upgrade button run before the
        // tab is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(R.id.BaseFragment, nav(main).getCurrentDestination().getId());
        assertEquals(3, BaseFragment.viewPager.getCurrentItem());
    }
}

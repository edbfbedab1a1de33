package obvovia.brivivan;

import static obvovia.brivivan.ListsTestSupport.await;
import static obvovia.brivivan.ListsTestSupport.boot;
import static obvovia.brivivan.ListsTestSupport.idle;
import static obvovia.brivivan.ListsTestSupport.listTab;
import static obvovia.brivivan.ListsTestSupport.nav;
import static obvovia.brivivan.ListsTestSupport.onScreen;
import static obvovia.brivivan.ListsTestSupport.press;
import static obvovia.brivivan.ListsTestSupport.screen;
import static obvovia.brivivan.ListsTestSupport.tapInDialog;
import static obvovia.brivivan.ListsTestSupport.tapRow;
import static obvovia.brivivan.ListsTestSupport.texts;
import static obvovia.brivivan.ListsTestSupport.viaSheet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import server.WebServiceStandIn;
import unnamed.AdUtils;
import unnamed.AddCoopNumberDialog;
import unnamed.BlacklistDatabase;
import unnamed.NumberListFragment;

@RunWith(RobolectricTestRunner.class)
public class AddManuallyTest {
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
     * Clicks the header button in the list fragment's root view and casts whatever screen is now
     * current; the cast fails if the click did not navigate to the add screen.
     */
    private static AddManually open(MainActivity main, int headerButton) {
        MainActivity.listFragment.rootView.findViewById(headerButton).performClick();
        return (AddManually) screen(main);
    }

    /**
     * Fills number and name, presses OK and idles the main looper, so the save, any dialog and any
     * navigation have happened before the caller asserts.
     */
    private static void add(AddManually add, String number, String name) {
        add.entryEditText.setText(number);
        add.entryNameEditText.setText(name);
        add.rootView.findViewById(R.id.ok).performClick();
        idle();
    }

    /** Job 3: typed numbers go to the block list (a second time: already included) or, from the allow-list header, to the allow list. */
    @Test
    public void typedNumbersGoToTheBlockAndAllowLists() throws Exception {
        MainActivity main = boot();
        listTab();
        AddManually add = open(main, R.id.buttonAreaCodeHeaderBlacklist);
        // A number made only of a space counts as blank: the noblank toast appears and nothing is
        // stored.
        add(add, " ", "");
        assertEquals(main.getString(R.string.Toast_noblank), ShadowToast.getTextOfLatestToast());
        // The typed spaces and dash are dropped, so "600 111-222" is stored as "600111222" with
        // value 0, and the screen returns to BaseFragment.
        add(add, "600 111-222", "Ana");
        assertEquals(0, BlacklistDatabase.blockedNumbers.get("600111222"));
        assertEquals(R.id.BaseFragment, nav(main).getCurrentDestination().getId());
        assertEquals(List.of("600111222"), texts(MainActivity.listFragment.blacklistList, R.id.TextViewListNumber));
        // The report dialog sends the number as typed, spaces and all; it reaches the service whole.
        AddCoopNumberDialog coop = (AddCoopNumberDialog) main.getSupportFragmentManager().findFragmentByTag("dialog");
        // The report dialog fills its category spinner asynchronously, so the send button is
        // pressed only once an adapter is set.
        await(() -> coop.categorySpinner.getAdapter() != null);
        coop.rootView.findViewById(R.id.buttonSetCoopNumber).performClick();
        await(() -> !server.store().reports().isEmpty());
        assertEquals("600111222", server.store().reports().get(0).number());

        add = open(main, R.id.buttonAreaCodeHeaderBlacklist);
        // Adding the same number again still returns to BaseFragment but leaves a single row, so
        // duplicates are not stored twice.
        add(add, "600111222", "Other");
        assertEquals(R.id.BaseFragment, nav(main).getCurrentDestination().getId());
        assertEquals(List.of("600111222"), texts(MainActivity.listFragment.blacklistList, R.id.TextViewListNumber));
        // Cancel leaves the screen and adds nothing.
        add = open(main, R.id.buttonAreaCodeHeaderBlacklist);
        add.entryEditText.setText("699000111");
        add.rootView.findViewById(R.id.CancelButton).performClick();
        idle();
        assertEquals(R.id.BaseFragment, nav(main).getCurrentDestination().getId());
        assertFalse(BlacklistDatabase.blockedNumbers.containsKey("699000111"));

        // commit writes synchronously, so the allow list switch is on before the header sheet is
        // opened.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("Activat_whitelist", true).commit();
        viaSheet(MainActivity.listFragment, R.id.buttonAddNumberHeaderWhitelist, R.id.btn3_list_view_bottom_dialog);
        add = (AddManually) screen(main);
        // Opened for the allow list, the screen shows the exceptions prompt instead of the
        // block-list one.
        assertEquals(main.getString(R.string.Input_number_exceptions), ((TextView) add.rootView.findViewById(R.id.TextView01)).getText().toString());
        add(add, "611000111", "Mum");
        // Adding to the allow list raises a confirmation dialog; only after its OK is the number
        // stored and the screen left.
        tapInDialog(R.id.allowlist_dialog_ok);
        assertEquals(0, BlacklistDatabase.whiteNumbers.get("611000111"));
        assertEquals(R.id.BaseFragment, nav(main).getCurrentDestination().getId());
        assertEquals(List.of("611000111"), texts(MainActivity.listFragment.whitelistList, R.id.TextViewListNumber));
    }

    /** Job 3: '?' patterns are premium (the CTA leads to tab 3); then the digit minimum, the whole-country warning, the save. */
    @Test
    public void wildcardPatternsArePremiumGatedAndChecked() {
        // Booted with "us" as the country.
        MainActivity main = boot("us");
        listTab();
        AddManually add = open(main, R.id.buttonAreaCodeHeaderBlacklist);
        // Without premium the wildcard dialog's add leaves the field at "5550" and opens the
        // premium offer instead.
        add.entryEditText.setText("5550");
        add.rootView.findViewById(R.id.wildcardButton).performClick();
        tapInDialog(R.id.btn_add_wildcard);
        assertEquals("5550", add.entryEditText.getText().toString());
        tapInDialog(R.id.btn_premium_no);
        // Typing '?' directly is refused as well: after declining the offer, "5550??" stores
        // nothing.
        add(add, "5550??", "");
        assertTrue(BlacklistDatabase.blockedNumbers.isEmpty());
        tapInDialog(R.id.btn_premium_upgrade);
        // Advances the main looper clock by 300 ms so a delayed tab switch after the upgrade
        // button can run before the pager is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(R.id.BaseFragment, nav(main).getCurrentDestination().getId());
        assertEquals(3, BaseFragment.viewPager.getCurrentItem());

        AdUtils.setPremium(main, true);
        listTab();
        add = open(main, R.id.buttonAreaCodeHeaderBlacklist);
        add.entryEditText.setText("5550");
        add.rootView.findViewById(R.id.wildcardButton).performClick();
        tapInDialog(R.id.btn_add_wildcard);
        // With premium the same button appends one '?', turning "5550" into "5550?".
        assertEquals("5550?", add.entryEditText.getText().toString());
        // "? ??" has no digits and shows the too-short message; "5??" is refused too, keeping the
        // add screen open.
        add(add, "? ??", "");
        assertTrue(onScreen(main, main.getString(R.string.WildcardNumberTooShort)));
        add(add, "5??", "");
        assertEquals(R.id.AddManuallyFragment, nav(main).getCurrentDestination().getId());
        // "+?" raises the whole-country warning: the negative button stores nothing, the positive
        // one stores "+?" as typed and returns to BaseFragment.
        add(add, "+?", "");
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(BlacklistDatabase.blockedNumbers.isEmpty());
        add(add, "+?", "");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, BlacklistDatabase.blockedNumbers.get("+?"));
        assertEquals(R.id.BaseFragment, nav(main).getCurrentDestination().getId());

        add = open(main, R.id.buttonAreaCodeHeaderBlacklist);
        add(add, "5550??", "");
        assertEquals(0, BlacklistDatabase.blockedNumbers.get("5550??"));
        assertFalse(MainActivity.listFragment.blacklistList.getAdapter().isEmpty());
    }

    /** Job 3, suggested numbers: a tap fills the field, adding it takes it off the suggestions; the erase button clears them. */
    @Test
    public void suggestedNumbersFillTheFieldAndCanBeErased() {
        MainActivity main = boot();
        listTab();
        // The suggestions are seeded before the screen opens, so its list shows both of them.
        BlacklistDatabase.addSuggestedNumber("622333444");
        BlacklistDatabase.addSuggestedNumber("633444555");
        AddManually add = open(main, R.id.buttonAreaCodeHeaderBlacklist);
        ListView suggestions = add.rootView.findViewById(R.id.ListSuggestedNumbers);
        assertEquals(2, suggestions.getAdapter().getCount());
        // The row is looked up by its text, since the test does not rely on the order of the
        // suggestions.
        int row = texts(suggestions, R.id.TextView_SuggestedNumber_Number).indexOf("622333444");
        tapRow(suggestions, row);
        assertEquals("622333444", add.entryEditText.getText().toString());
        // Saving a tapped suggestion stores it and takes it off the suggested numbers.
        add.rootView.findViewById(R.id.ok).performClick();
        idle();
        assertEquals(0, BlacklistDatabase.blockedNumbers.get("622333444"));
        assertFalse(BlacklistDatabase.isSuggestedNumber("622333444"));

        add = open(main, R.id.buttonAreaCodeHeaderBlacklist);
        suggestions = add.rootView.findViewById(R.id.ListSuggestedNumbers);
        assertEquals(List.of("633444555"), texts(suggestions, R.id.TextView_SuggestedNumber_Number));
        // Erasing asks for confirmation; after the positive button the same ListView shows no
        // rows.
        add.rootView.findViewById(R.id.ButtonEraseSuggestedNumbers).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, suggestions.getAdapter().getCount());
    }
}

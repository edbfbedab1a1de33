/*
 * Covers NumberListFragment, the lists tab of MainActivity. Its parts are the block and allow
 * lists, the bottom sheet for adding numbers, the actions dialog on a row, contact picking, the
 * premium gate on '?' rows and the community row. Each test boots the app with the
 * ListsTestSupport helpers and seeds numbers through BlockedNumberQueue.addBlockedNumber. It opens
 * the tab with listTab(), then drives rows, dialogs and switches. It checks both the rows shown
 * and the static state of BlacklistDatabase or the default shared preferences.
 */
package unnamed;

import static obvovia.brivivan.ListsTestSupport.boot;
import static obvovia.brivivan.ListsTestSupport.dialog;
import static obvovia.brivivan.ListsTestSupport.idle;
import static obvovia.brivivan.ListsTestSupport.listTab;
import static obvovia.brivivan.ListsTestSupport.nav;
import static obvovia.brivivan.ListsTestSupport.press;
import static obvovia.brivivan.ListsTestSupport.pressRow;
import static obvovia.brivivan.ListsTestSupport.provide;
import static obvovia.brivivan.ListsTestSupport.row;
import static obvovia.brivivan.ListsTestSupport.viaSheet;
import static obvovia.brivivan.ListsTestSupport.tapInDialog;
import static obvovia.brivivan.ListsTestSupport.tapRow;
import static obvovia.brivivan.ListsTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.List;

import obvovia.brivivan.BaseFragment;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;
import server.WebServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class NumberListFragmentTest {
    private WebServiceStandIn server;

    @Before
    public void startServer() throws Exception {
        server = WebServiceStandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Job 5: the block list shows its numbers; a long press deletes one, the erase button all. */
    @Test
    public void blockListShowsDeletesOneAndErasesAll() {
        MainActivity main = boot();
        // The third argument is 0 for these block-list rows; the allow-list test passes 1 and its
        // row shows in the allow list instead.
        BlockedNumberQueue.addBlockedNumber("600111222", "Ana", 0, false, main, true);
        BlockedNumberQueue.addBlockedNumber("600333444", "Pepe", 0, false, main, true);
        NumberListFragment list = listTab();
        // texts() collects the TextViewListNumber text of each row in adapter order.
        assertEquals(List.of("600111222", "600333444"), texts(list.blacklistList, R.id.TextViewListNumber));

        // A long press on the first row asks for confirmation; the positive button removes it from
        // the list and from BlacklistDatabase.blockedNumbers.
        pressRow(list.blacklistList, 0);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(List.of("600333444"), texts(list.blacklistList, R.id.TextViewListNumber));
        assertFalse(BlacklistDatabase.blockedNumbers.containsKey("600111222"));

        // Erasing everything goes through its own dialog, confirmed by btn_erase_confirm rather
        // than an AlertDialog button.
        list.rootView.findViewById(R.id.ButtonEraseBlacklist).performClick();
        tapInDialog(R.id.btn_erase_confirm);
        assertEquals(0, list.blacklistList.getAdapter().getCount());
        assertTrue(BlacklistDatabase.blockedNumbers.isEmpty());
    }

    /** Job 5: the allow list is switched on, its mode picks the sublist shown (exceptions / only). */
    @Test
    public void allowListActivationAndModesSwapTheSublist() {
        MainActivity main = boot();
        NumberListFragment list = listTab();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(main);
        TextView hint = list.rootView.findViewById(R.id.textViewWhitelistHint);
        assertEquals(main.getString(R.string.AllowListDisabledHint), hint.getText().toString());

        // Switching the allow list on selects exceptions mode, as the hint shows.
        list.rootView.findViewById(R.id.switchWhitelistActive).performClick();
        idle();
        assertTrue(sp.getBoolean("Activat_whitelist", false));
        assertEquals(main.getString(R.string.AllowListExceptionsHint), hint.getText().toString());
        BlockedNumberQueue.addBlockedNumber("611000111", "Mum", 1, false, main, true);
        // The lists are rebuilt so the allow-list number added above appears as a row.
        list.refreshLists();
        assertEquals(List.of("611000111"), texts(list.whitelistList, R.id.TextViewListNumber));

        // Only mode raises a dialog and shows an empty sublist; switching back shows the earlier
        // number again, so the modes keep separate sublists and nothing is deleted.
        list.rootView.findViewById(R.id.whitelistModeOnly).performClick();
        idle();
        assertTrue(sp.getBoolean("Whitelist_only", false));
        assertTrue(dialog().isShowing());
        assertEquals(main.getString(R.string.AllowListOnlyHint), hint.getText().toString());
        assertEquals(0, list.whitelistList.getAdapter().getCount());

        list.rootView.findViewById(R.id.whitelistModeExceptions).performClick();
        idle();
        assertFalse(sp.getBoolean("Whitelist_only", true));
        assertEquals(List.of("611000111"), texts(list.whitelistList, R.id.TextViewListNumber));
    }

    /** Job 5: the add button opens the bottom sheet; its buttons lead to the manual and call-log screens. */
    @Test
    public void bottomSheetLeadsToManualEntryAndCallLog() {
        MainActivity main = boot();
        NumberListFragment list = listTab();
        list.rootView.findViewById(R.id.buttonGotoAdd1).performClick();
        idle();
        // The sheet is found by its fragment tag "MyBottomSheetDialog".
        BottomSheetOptionsFragment sheet = (BottomSheetOptionsFragment) list.Y().q().findFragmentByTag("MyBottomSheetDialog");
        assertNotNull(sheet);
        // btn3 leads to manual entry.
        sheet.getView().findViewById(R.id.btn3_list_view_bottom_dialog).performClick();
        idle();
        assertEquals(R.id.AddManuallyFragment, nav(main).getCurrentDestination().getId());

        nav(main).popBackStack();
        idle();
        // After returning, the fragment is read again from MainActivity.listFragment instead of
        // reusing the earlier reference.
        list = MainActivity.listFragment;
        list.rootView.findViewById(R.id.buttonGotoAdd1).performClick();
        idle();
        sheet = (BottomSheetOptionsFragment) list.Y().q().findFragmentByTag("MyBottomSheetDialog");
        sheet.getView().findViewById(R.id.btn2_list_view_bottom_dialog).performClick();
        idle();
        assertEquals(R.id.CallLogFragment, nav(main).getCurrentDestination().getId());
        // Opened from the lists tab, the call-log screen gets fromLookup false, which sets it
        // apart from the lookup path.
        assertFalse(nav(main).getCurrentBackStackEntry().getArguments().getBoolean("fromLookup"));
    }

    /** Job 7 (and the block/unblock actions): a row tap opens the blocking actions; silence sets type 2. */
    @Test
    public void blockingActionsSilenceUnblockAndBlock() {
        MainActivity main = boot();
        BlockedNumberQueue.addBlockedNumber("600111222", "Ana", 0, false, main, true);
        NumberListFragment list = listTab();
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);

        // Without notification policy access, silence cannot be applied: the neutral button opens
        // the access settings and the type stays 1, the value action_block sets.
        shadowOf(nm).setNotificationPolicyAccessGranted(false);
        tapRow(list.blacklistList, 0);
        tapInDialog(R.id.action_silence);
        press(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS,
                shadowOf(main).getNextStartedActivityForResult().intent.getAction());
        assertEquals(1, BlacklistDatabase.getBlockType("600111222"));

        // With access granted, silence sets type 2 at once; unblock then gives 0 and block gives
        // 1, all on the same row.
        shadowOf(nm).setNotificationPolicyAccessGranted(true);
        tapRow(list.blacklistList, 0);
        tapInDialog(R.id.action_silence);
        assertEquals(2, BlacklistDatabase.getBlockType("600111222"));
        tapRow(list.blacklistList, 0);
        tapInDialog(R.id.action_unblock);
        assertEquals(0, BlacklistDatabase.getBlockType("600111222"));
        tapRow(list.blacklistList, 0);
        tapInDialog(R.id.action_block);
        assertEquals(1, BlacklistDatabase.getBlockType("600111222"));
    }

    /** Job 6: bottom sheet "contacts" -> contact picker result -> each of the contact's numbers is blocked. */
    @Test
    public void contactPickBlocksEachNumberOfTheContact() {
        MainActivity main = boot();
        Uri contact = Uri.parse("content://com.android.contacts/contacts/7");
        // provide() serves these rows for the contact URI and the phone table; the third phone row
        // belongs to contact_id 8, so only contact 7's two numbers are taken.
        provide(contact, new String[]{"_id", "display_name", "has_phone_number"}, new Object[]{7L, "Ana", "1"});
        provide(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{"contact_id", "data1"},
                new Object[]{"7", "600111222"}, new Object[]{"7", "600333444"}, new Object[]{"8", "699999999"});
        // Already listed, so the pick adds only 600333444 and the list ends with two rows, not
        // three.
        BlockedNumberQueue.addBlockedNumber("600111222", "", 0, false, main, true);
        NumberListFragment list = listTab();
        // Sheet button btn1 starts the contact picker for a result.
        viaSheet(list, R.id.buttonGotoAdd1, R.id.btn1_list_view_bottom_dialog);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picker's answer is fed back as RESULT_OK with the contact URI as its data.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(contact));
        idle();
        assertEquals(List.of("600111222", "600333444"), texts(list.blacklistList, R.id.TextViewListNumber));
        // One number was already listed: the user stays on the lists.
        assertEquals(2, BaseFragment.viewPager.getCurrentItem());
    }

    /** Premium gate: a free user's tap on a '?' row leads through the gate and the offer to tab 3; premium users get the actions, without time ranges or reports. */
    @Test
    public void wildcardRowsArePremium() {
        MainActivity main = boot();
        // The '?' characters make this a wildcard row, which free users reach only through the
        // gate.
        BlockedNumberQueue.addBlockedNumber("5550??", "", 0, false, main, true);
        NumberListFragment list = listTab();
        tapRow(list.blacklistList, 0);
        tapInDialog(R.id.btn_wildcard_gate_next);
        tapInDialog(R.id.btn_premium_upgrade);
        // Idling 300 ms of looper time lets a delayed tab switch run before the pager is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(3, BaseFragment.viewPager.getCurrentItem());

        AdUtils.setPremium(main, true);
        list = listTab();
        tapRow(list.blacklistList, 0);
        // For premium users the actions dialog opens directly, with the time-range and report
        // entries hidden on this wildcard row.
        assertEquals(View.GONE, dialog().findViewById(R.id.action_time_range).getVisibility());
        assertEquals(View.GONE, dialog().findViewById(R.id.action_report_spam).getVisibility());
    }

    /** With the community list on, its row comes first: a tap explains it, a long press turns it off. */
    @Test
    public void communityRowExplainsAndTurnsOff() {
        MainActivity main = boot();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(main);
        // Committed before the tab opens, so the community row is built as the first row.
        sp.edit().putBoolean("Activate_COOP", true).commit();
        NumberListFragment list = listTab();
        assertEquals(R.id.CoopNumberView, row(list.blacklistList, 0).getId());
        tapRow(list.blacklistList, 0);
        assertTrue(dialog().isShowing());
        // This press closes the explanation; the long press then asks to turn the list off, and
        // its positive press clears Activate_COOP and removes the row, leaving none.
        press(AlertDialog.BUTTON_POSITIVE);
        pressRow(list.blacklistList, 0);
        press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(sp.getBoolean("Activate_COOP", true));
        assertEquals(0, list.blacklistList.getAdapter().getCount());
    }

    /** Adding to the allow list while it is off: the app offers to turn it on (exceptions mode) instead of the sheet. */
    @Test
    public void addingToTheAllowListWhileOffTurnsItOn() {
        MainActivity main = boot();
        NumberListFragment list = listTab();
        list.rootView.findViewById(R.id.buttonGotoAdd2).performClick();
        idle();
        // No sheet appears while the allow list is off; a dialog offering to turn it on takes its
        // place.
        assertNull(list.Y().q().findFragmentByTag("MyBottomSheetDialog"));
        tapInDialog(R.id.allowlist_dialog_ok);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("Activat_whitelist", false));
        // The exceptions mode control becoming enabled shows the list is now on.
        assertTrue(list.rootView.findViewById(R.id.whitelistModeExceptions).isEnabled());
    }
}

package obvovia.brivivan;

import static obvovia.brivivan.MainTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.role.RoleManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import server.WebServiceStandIn;
import unnamed.PermissionCatalog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    WebServiceStandIn server;

    @Before public void setUp() throws Exception { server = WebServiceStandIn.start(); }
    @After public void tearDown() { server.stop(); }

    @Test
    public void firstRunOpensOnboarding() {
        // With no key/value pairs, onboarding_completed stays unset, which is the first-run case
        // that sends the launcher to onboarding.
        fresh();
        MainActivity main = start(null).get();
        // getNextStartedActivity removes and returns the oldest recorded start, so this reads the
        // first screen the activity opened.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        // Leaving onboarding for free starts the main screen again, on the settings tab.
        MainActivity after = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("extra_skip_onboarding", true).putExtra("extra_from_onboarding_free", true)).get();
        // Null means the activity started with both extras recorded no further start, so it did
        // not go back to onboarding.
        assertNull(shadowOf(after).getNextStartedActivity());
        // Page 0 is the settings tab, as the tab titles asserted in the next test show.
        assertEquals(0, ((ViewPager2) after.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void mainScreenShowsTabsAndUnseenBadge() throws Exception {
        // With blockings 5 and seen_blockings 2, the log tab's badge should read 5 − 2 = 3.
        fresh("onboarding_completed", true, "sessions", 1, "blockings", 5, "seen_blockings", 2);
        MainActivity main = start(null).get();
        assertNull(shadowOf(main).getNextStartedActivity());
        // onStart schedules the daily problem watch.
        assertEquals(1, androidx.work.WorkManager.getInstance(main).getWorkInfosForUniqueWork("vigilancia_de_problemas").get().size());
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        assertEquals(R.id.BaseFragment, host.getNavController().getCurrentDestination().getId());
        // The toolbar is the action bar (it carries the activity's title).
        assertEquals(main.getTitle(), ((Toolbar) main.findViewById(R.id.toolbar_main)).getTitle());
        assertNotNull(main.findViewById(R.id.ad_view_container));
        TabLayout tabs = main.findViewById(R.id.tabs);
        ViewPager2 pager = main.findViewById(R.id.view_pager);
        // Five tabs, whose order is pinned by the titles array below: settings first and the log
        // tab at index 4.
        assertEquals(5, tabs.getTabCount());
        String[] titles = new String[5];
        for (int i = 0; i < 5; i++) {
            titles[i] = String.valueOf(tabs.getTabAt(i).getText());
            assertNotNull(tabs.getTabAt(i).getIcon());
        }
        assertArrayEquals(new String[]{main.getString(R.string.Setings), main.getString(R.string.Tab_title_6),
                main.getString(R.string.Tab_title_2), main.getString(R.string.Tab_title_7), main.getString(R.string.Tab_title_4)}, titles);
        assertEquals(0, pager.getCurrentItem());
        // The unseen-blocks badge is on tab 4, the log tab, and counts 5 − 2 = 3 here.
        BadgeDrawable badge = tabs.getTabAt(4).getBadge();
        assertTrue(badge.isVisible());
        assertEquals(3, badge.getNumber());

        // Selecting the tab and draining the looper lets the pager follow it and marks every block
        // as seen: seen_blockings is raised to blockings (5) and the badge is hidden.
        tabs.getTabAt(4).select();
        idle();
        assertEquals(4, pager.getCurrentItem());
        assertEquals(5, prefs().getInt("seen_blockings", 0));
        assertFalse(badge.isVisible());
        // A new block (the counter the blocking path raises) shows again.
        prefs().edit().putInt("blockings", 6).commit();
        idle();
        assertTrue(badge.isVisible());
        assertEquals(1, badge.getNumber());
    }

    @Test
    public void startupFlowRaisesOnePromptPerPass() {
        // The blacklist switch is on, but none of the blocking permissions are granted, which
        // forces the permission prompt.
        fresh("onboarding_completed", true, "sessions", 1, "Activat_blacklist", true);
        // Making the call-screening role available gives the later role pass something to request.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(RoleManager.class)).addAvailableRole(RoleManager.ROLE_CALL_SCREENING);
        ActivityController<MainActivity> c = start(null);
        MainActivity main = c.get();
        // Without the blocking permissions the switch is off and remembered; the prompt lists them.
        assertFalse(prefs().getBoolean("Activat_blacklist", true));
        assertEquals("Activat_blacklist", prefs().getString("interruptoresApagadosPorPermisos", null));
        // Tapping the prompt's positive button issues the runtime permission request.
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Request code 1 asks for the whole PermissionCatalog.requiredPermissions array in one
        // request.
        assertEquals(1, asked.requestCode);
        assertArrayEquals(PermissionCatalog.requiredPermissions, asked.requestedPermissions);
        // The permissions are granted before the answer is dispatched, so checks in the callback
        // already see them as held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        answer(c, asked, PackageManager.PERMISSION_GRANTED);
        // The switch recorded at start is back on after the grant.
        assertTrue(prefs().getBoolean("Activat_blacklist", false));
        // Next pass: notifications (code 12), and only that.
        asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(12, asked.requestCode);
        // "[]" confirms that the same pass started no other screen for a result, so only one
        // prompt was raised.
        assertEquals("[]", started(main));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        answer(c, asked, PackageManager.PERMISSION_GRANTED);
        // Next pass: the call-screening role (1357); refusing it is counted and the run ends.
        ShadowActivity.IntentForResult role = shadowOf(main).peekNextStartedActivityForResult();
        assertEquals("[1357]", started(main));
        // assertSame shows that no permission request followed the notifications answer.
        assertSame(asked, shadowOf(main).getLastRequestedPermission());
        // The first run is not over while the role answer is still pending.
        assertTrue(prefs().getBoolean("isfirstrun", true));
        // The role screen's refusal is delivered as RESULT_CANCELED while the activity is paused,
        // then resume runs the next pass.
        c.pause();
        shadowOf(main).receiveResult(role.intent, Activity.RESULT_CANCELED, null);
        c.resume();
        idle();
        // The refusal is counted once, the first run ends, and nothing else is started.
        assertEquals(1, prefs().getInt("callScreeningRoleDeniedCount", 0));
        assertFalse(prefs().getBoolean("isfirstrun", true));
        assertEquals("[]", started(main));
    }

    @Test
    public void roleRefusedTwiceIsAskedOnlyWhenTheUserAsks() {
        // A denial count of 2 keeps the startup pass from asking for the role.
        fresh("onboarding_completed", true, "sessions", 1, "callScreeningRoleDeniedCount", 2);
        RoleManager roles = RuntimeEnvironment.getApplication().getSystemService(RoleManager.class);
        shadowOf(roles).addAvailableRole(RoleManager.ROLE_CALL_SCREENING);
        // Granting every permission up front leaves no prompt pass ahead of the role check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionCatalog.requiredPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        ActivityController<MainActivity> c = start(null);
        // Nothing is started for a result and the first run is already over, so the role was
        // skipped at startup.
        assertEquals("[]", started(c.get()));
        assertFalse(prefs().getBoolean("isfirstrun", true));
        // The hang-up permission granted from a settings notice asks for the role anyway.
        answer(c, request(13, "android.permission.ANSWER_PHONE_CALLS"), PackageManager.PERMISSION_GRANTED);
        assertEquals(1357, shadowOf(c.get()).peekNextStartedActivityForResult().requestCode);
        // The role is marked as held before the OK result, so the answer counts as granted; the
        // default of -1 tells a reset to 0 apart from a missing key.
        shadowOf(roles).addHeldRole(RoleManager.ROLE_CALL_SCREENING);
        result(c, 1357, Activity.RESULT_OK);
        assertEquals(0, prefs().getInt("callScreeningRoleDeniedCount", -1));
    }

    /** The request codes of the screens started for a result (not permission prompts) since the last call. */
    static String started(MainActivity main) {
        // Each getNextStartedActivityForResult call removes its entry, so the loop drains the
        // queue and the next call reports only later starts; e.g. a queue of [permission prompt,
        // 1357] gives "[1357]".
        java.util.List<Integer> codes = new java.util.ArrayList<>();
        for (ShadowActivity.IntentForResult r; (r = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
            // Android records runtime permission prompts as started-for-result intents whose
            // action ends in REQUEST_PERMISSIONS, and those are skipped here.
            if (!r.intent.getAction().endsWith("REQUEST_PERMISSIONS")) codes.add(r.requestCode);
        }
        return codes.toString();
    }

    /**
     * The system prompt pauses the activity; its answer is dispatched (as the system does, which
     * also ends the pending request) before the activity resumes.
     */
    static void answer(ActivityController<MainActivity> c, ShadowActivity.PermissionsRequest asked, int result) {
        // Every requested permission gets the same result; e.g. three permissions answered with
        // PERMISSION_DENIED (-1) give {-1, -1, -1}.
        int[] results = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(results, result);
        // The extras use the names the platform's permission screen returns, so the activity's
        // result path can read them back as names and grant results.
        Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        c.pause();
        // The "@android:requestPermissions:" who-string routes this result to the activity's
        // permission callback instead of to onActivityResult.
        shadowOf(c.get()).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, Activity.RESULT_OK, data);
        c.resume();
        idle();
    }

    @Test
    public void notificationExtrasChooseTheTab() throws Exception {
        // No blocking switches are on, so the only startup prompt is the notification request,
        // which opens no dialog.
        fresh("onboarding_completed", true, "sessions", 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionCatalog.requiredPermissions);
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // A notification posted before start lets the test check that opening from the log route
        // clears the app's notifications.
        nm.notify(9000, new Notification());
        ActivityController<MainActivity> c = start(route("fragment", "log"));
        ViewPager2 pager = c.get().findViewById(R.id.view_pager);
        // The "log" route opens on tab 4.
        assertEquals(4, pager.getCurrentItem());
        assertEquals(0, shadowOf(nm).size());
        // AddManually opens tab 2 and leaves the number in the static pendingBlockNumber, with
        // suggestedNumberPending set for the manual-entry screen.
        assertEquals(2, route(c, route("fragment", "AddManually").putExtra("blockNumber", "600111222")));
        assertEquals("600111222", MainActivity.pendingBlockNumber);
        assertTrue(MainActivity.suggestedNumberPending);
        // The aviso_de_vuelta_pestana extra picks the tab directly, here 1.
        assertEquals(1, route(c, route("aviso_de_vuelta_tipo", "d1").putExtra("aviso_de_vuelta_pestana", 1)));
        assertEquals(0, route(c, route("config_issue", "sin_rol")));
        // The trial-onboarding extra goes to tab 3 and stores pending_trial_onboarding for later.
        assertEquals(3, route(c, new Intent().putExtra("extra_start_trial_onboarding", true)));
        assertTrue(prefs().getBoolean("pending_trial_onboarding", false));
        // The call-history page takes the suspicious number and opens its details.
        assertEquals(4, route(c, route("fragment", "SuspiciousReport").putExtra("suspiciousNumber", "699000111")));
        // suspiciousNumber is cleared once it has been handed on, so the same tap is not acted on
        // twice.
        assertNull(MainActivity.suspiciousNumber);
        NavHostFragment host = (NavHostFragment) c.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // Navigation to the details screen finishes on later looper turns, so the test polls for
        // it instead of asserting at once.
        await(() -> host.getNavController().getCurrentDestination().getId() == R.id.NumberDetailsFragment);
    }

    static Intent route(String key, String value) {
        // An explicit intent for MainActivity carrying one string extra, the way the
        // notifications' routes reach it.
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(key, value);
    }

    /** A notification tap on the running activity (singleTop): paused, new intent, resumed. */
    static int route(ActivityController<MainActivity> c, Intent intent) {
        c.pause();
        c.newIntent(intent);
        c.resume();
        idle();
        // The result is the static BaseFragment.currentTab, which fresh resets to 0 between tests.
        return BaseFragment.currentTab;
    }

    @Test
    public void followAndShareButtons() {
        fresh("onboarding_completed", true, "sessions", 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionCatalog.requiredPermissions);
        MainActivity main = start(null).get();
        // The follow button opens a dialog, and idle lets it show before it is read.
        main.findViewById(R.id.btn_follow).performClick();
        idle();
        android.app.Dialog follow = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(follow.isShowing());
        // The first link opens its profile URL with ACTION_VIEW, aimed at one specific package.
        follow.findViewById(R.id.followTiktok).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("com.zhiliaoapp.musically", open.getPackage());
        assertEquals(Uri.parse("https://www.tiktok.com/@example_profile"), open.getData());
        // The close button dismisses the dialog, which is then no longer showing.
        follow.findViewById(R.id.followClose).performClick();
        idle();
        assertFalse(follow.isShowing());

        // Sharing wraps an ACTION_SEND text in a chooser and records hasShared.
        main.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(main.getString(R.string.ShareAppMessage), send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(prefs().getBoolean("hasShared", false));
    }

    @Test
    public void exportAndImportCopyTheListsDatabase() {
        fresh("onboarding_completed", true, "sessions", 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionCatalog.requiredPermissions);
        ActivityController<MainActivity> c = start(null);
        MainActivity main = c.get();
        // The number is put on list 0 so that the export has a row to copy.
        unnamed.BlacklistDatabase.insertNumber(0, "600111222");
        // Answering request code 4 with write access granted runs the export, which copies the
        // database file to BackupFolder/BlacklistDatabase_pro on external storage.
        answer(c, new ShadowActivity.PermissionsRequest(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 4), PackageManager.PERMISSION_GRANTED);
        java.io.File backup = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "BackupFolder/BlacklistDatabase_pro");
        assertTrue(backup.length() > 0);
        // The number is deleted so that only a restore can bring it back.
        unnamed.BlacklistDatabase.deleteNumber(0, "600111222");
        assertEquals(0, count("600111222"));
        // Answering request code 5 with read access granted asks for confirmation, and the
        // positive button copies the backup over the database.
        answer(c, new ShadowActivity.PermissionsRequest(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 5), PackageManager.PERMISSION_GRANTED);
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, count("600111222"));
    }

    static int count(String number) {
        // count(*) always yields exactly one row, so moveToFirst then getInt(0) reads the count,
        // and try-with-resources closes the cursor.
        try (android.database.Cursor cur = unnamed.BlacklistDatabase.database.rawQuery("SELECT count(*) FROM BlockedTable WHERE Numero = ?", new String[]{number})) {
            cur.moveToFirst();
            return cur.getInt(0);
        }
    }

    @Test
    public void refusedPermissionsSwitchTheirProtectionsOff() {
        // Each enabled switch depends on a permission that is refused below, one request code at a
        // time.
        fresh("onboarding_completed", true, "sessions", 1, "No_contacte", true, "Enviar_missatge", true,
                "Notification_Blocked", true, "Notification_Suggested_Number", true, "Push_notification_update_SPAM", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionCatalog.requiredPermissions);
        ActivityController<MainActivity> c = start(null);
        // Refusing contacts (code 6) turns No_contacte off and adds one to the contact-denial
        // counter.
        answer(c, request(6, "android.permission.READ_CONTACTS"), PackageManager.PERMISSION_DENIED);
        assertFalse(prefs().getBoolean("No_contacte", true));
        assertEquals(1, prefs().getInt("deniedContactPermisionCount", 0));
        // Refusing notifications (code 12) turns off all three notification switches.
        answer(c, request(12, "android.permission.POST_NOTIFICATIONS"), PackageManager.PERMISSION_DENIED);
        assertFalse(prefs().getBoolean("Notification_Blocked", true));
        assertFalse(prefs().getBoolean("Notification_Suggested_Number", true));
        assertFalse(prefs().getBoolean("Push_notification_update_SPAM", true));
        // Refusing SMS (code 2) turns Enviar_missatge off and shows a dialog explaining the SMS
        // permission.
        answer(c, request(2, "android.permission.SEND_SMS"), PackageManager.PERMISSION_DENIED);
        assertFalse(prefs().getBoolean("Enviar_missatge", true));
        assertEquals(c.get().getString(R.string.PermissionSMS),
                String.valueOf(((android.widget.TextView) dialog().findViewById(android.R.id.message)).getText()));
    }

    @Test
    public void refusedBlockingPermissionsLeadToTheAppSettings() {
        // Nothing is granted, so the first pass shows the blocking-permissions prompt.
        fresh("onboarding_completed", true, "sessions", 1);
        ActivityController<MainActivity> c = start(null);
        MainActivity main = c.get();
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        // Denying the request counts one refusal and records that the blocking permissions were
        // already asked for.
        answer(c, shadowOf(main).getLastRequestedPermission(), PackageManager.PERMISSION_DENIED);
        assertEquals(1, prefs().getInt("deniedPermisionCount", 0));
        assertTrue(prefs().getBoolean("permisosDelBloqueoYaPedidos", false));
        // The next pass (3 s later) offers the app settings instead of asking again.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        AlertDialog again = dialog();
        assertEquals(main.getString(R.string.goToPreferences), String.valueOf(again.getButton(DialogInterface.BUTTON_POSITIVE).getText()));
        click(again, DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(main).getNextStartedActivity();
        // The positive button now opens this app's details page in system settings instead of
        // asking again.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals(Uri.parse("package:" + main.getPackageName()), settings.getData());
    }

    @Test
    public void commercial400NoticeIsAskedOnce() {
        fresh("onboarding_completed", true, "sessions", 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionCatalog.requiredPermissions);
        // A Spanish SIM, overriding the "fr" set by fresh, makes startup show the Commercial400
        // notice.
        shadowOf((android.telephony.TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.TELEPHONY_SERVICE)).setSimCountryIso("es");
        ActivityController<MainActivity> c = start(null);
        AlertDialog notice = dialog();
        assertEquals(c.get().getString(R.string.Comercial400NoticeBody),
                String.valueOf(((android.widget.TextView) notice.findViewById(android.R.id.message)).getText()));
        // The neutral button chooses "alert" mode and marks the notice as answered.
        click(notice, DialogInterface.BUTTON_NEUTRAL);
        assertEquals("alert", prefs().getString("Comercial400_mode", null));
        assertTrue(prefs().getBoolean("Comercial400_contestado", false));
        // A pause and resume run another pass, which must not show the notice again; dialog()
        // returns null because the latest dialog is no longer showing.
        c.pause().resume();
        idle();
        assertFalse(notice.isShowing());
        assertNull(dialog());
    }

    @Test
    public void overlayAndDoNotDisturbAnswers() {
        fresh("onboarding_completed", true, "sessions", 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionCatalog.requiredPermissions);
        ActivityController<MainActivity> c = start(null);
        MainActivity main = c.get();
        // The overlay permission is granted in settings before its result comes back, so the check
        // on return sees it.
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        // Notifications are still missing, so the first run is not over yet.
        assertTrue(prefs().getBoolean("isfirstrun", true));
        main.startActivityForResult(new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION), 1234);
        // The overlay result sets the static overlayGranted, and the first run ends at this point.
        result(c, 1234, Activity.RESULT_OK);
        assertTrue(MainActivity.overlayGranted);
        assertFalse(prefs().getBoolean("isfirstrun", true));
        // Do Not Disturb access for a number to silence (list 2).
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationPolicyAccessGranted(true);
        MainActivity.selectedNumber = "600333444";
        main.startActivityForResult(new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS), 9);
        // The answer is RESULT_CANCELED, yet with access granted the number is stored on list 2
        // (Type 2).
        result(c, 9, Activity.RESULT_CANCELED);
        try (android.database.Cursor cur = unnamed.BlacklistDatabase.database.rawQuery("SELECT Type FROM BlockedTable WHERE Numero = ?", new String[]{"600333444"})) {
            assertTrue(cur.moveToFirst());
            assertEquals(2, cur.getInt(0));
        }
        // Back on the lists, and the next "Type a number" screen opens empty.
        assertEquals(2, BaseFragment.viewPager.getCurrentItem());
        // selectedNumber is cleared so the next manual-entry screen does not reuse it.
        assertNull(MainActivity.selectedNumber);
    }

    /** The screen started for a result answers: the activity was paused under it. */
    static void result(ActivityController<MainActivity> c, int requestCode, int resultCode) {
        ShadowActivity.IntentForResult started;
        // Earlier started-for-result entries, such as permission prompts, are discarded until the
        // wanted request code comes up.
        do started = shadowOf(c.get()).getNextStartedActivityForResult(); while (started.requestCode != requestCode);
        c.pause();
        shadowOf(c.get()).receiveResult(started.intent, resultCode, null);
        c.resume();
        idle();
    }

    static ShadowActivity.PermissionsRequest request(int code, String permission) {
        // Builds a one-permission request with a chosen code, for answering a request the test did
        // not read from the shadow.
        return new ShadowActivity.PermissionsRequest(new String[]{permission}, code);
    }
}

/*
 * Drives the settings screen of MainActivity, launched with SettingsScreen.launch(0). tap() clicks
 * a preference by key or title, and stored() reads the boolean saved under a key. Each test checks
 * what a switch writes and which permission or system screen it asks for. It also checks how the
 * switch goes back off when that permission is denied, or is found missing when the activity
 * resumes. Other tests cover the notice carousel, the about dialog, the privacy entry and the bug
 * and not-spam reports. The reports must reach the server started in setUp with the device id put
 * in Settings.Secure. CallLogProvider gives the not-spam picker a fixed call log.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.SettingsScreen.stored;
import static unnamed.SettingsScreen.tap;

import android.app.Dialog;
import android.app.role.RoleManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.device.DeviceInfo;
import obvovia.brivivan.AvisosDeConfiguracion;
import obvovia.brivivan.CarruselDeAvisosPreference;
import obvovia.brivivan.GetCoopNumbersService;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;
import server.WebServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    WebServiceStandIn server;

    @Before
    public void setUp() throws Exception {
        server = WebServiceStandIn.start();
    }

    @After
    public void tearDown() {
        server.stop();
        // The country is detected once per process; the next test's device may have another SIM.
        DeviceInfo.countryCode = null;
        // AnalysisEngine keeps its own copy of the country, which is emptied as well.
        AnalysisEngine.countryCode = "";
    }

    @Test
    public void protectionSwitchesWriteTheirSettingsAndAskForWhatTheyNeed() {
        MainActivity main = SettingsScreen.launch(0);
        ShadowActivity shadow = shadowOf(main);

        // This switch starts on, so one tap stores false.
        tap("Activat_blacklist");
        assertFalse(stored("Activat_blacklist"));
        tap("Origen_desconegut");
        assertTrue(stored("Origen_desconegut"));
        // Callers not in contacts: the contacts permission is asked for (code 6).
        tap("No_contacte");
        // The answer to request code 6 decides the switch: a denial below turns it back off.
        assertEquals(6, shadow.getLastRequestedPermission().requestCode);
        assertEquals("android.permission.READ_CONTACTS", shadow.getLastRequestedPermission().requestedPermissions[0]);
        main.onRequestPermissionsResult(6, new String[]{"android.permission.READ_CONTACTS"}, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(stored("No_contacte"));
        // The block list switch of the lists tab is the same setting.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("Activat_blacklist", true).commit();
        // The checkbox follows a value written straight to the preferences, with no tap.
        assertTrue(SettingsScreen.checkBox("Activat_blacklist").isChecked());
        // Back in the app without the blocking permissions, blocking shows as off.
        shadowOf(main.getApplication()).denyPermissions("android.permission.READ_CALL_LOG");
        // pause().resume() runs the resume-time check that compares the switches against the
        // permissions now held.
        SettingsScreen.controller.pause().resume();
        SettingsScreen.idle();
        assertFalse(SettingsScreen.checkBox("Activat_blacklist").isChecked());
    }

    @Test
    public void spamBlockingDownloadsTheListAndTheSpamAlertNeedsTheOverlay() {
        // Denied before launch, so turning the spam alert on below must explain the overlay
        // permission.
        SettingsScreen.denyOverlay();
        MainActivity main = SettingsScreen.launch(0);
        ShadowActivity shadow = shadowOf(main);
        // Community spam blocking downloads the spam list.
        shadowOf(main.getApplication()).clearStartedServices();
        tap("Activate_COOP");
        assertTrue(stored("Activate_COOP"));
        Intent sync = shadowOf(main.getApplication()).getNextStartedService();
        assertEquals(GetCoopNumbersService.class.getName(), sync.getComponent().getClassName());
        assertTrue(sync.getBooleanExtra("showProgress", false));
        // Community blocking needs no overlay, so no explanation is shown for it.
        assertFalse(SettingsScreen.shows(ShadowDialog.getLatestDialog(), R.string.OverlayPermissionExplanation));
        // Turned off (with the alert off too), the downloaded list is deleted.
        SettingsScreen.addCoopNumber("600555666");
        assertTrue(BlacklistDatabase.isNumberCoop(main, "600555666"));
        tap("Activate_COOP");
        assertFalse(stored("Activate_COOP"));
        assertFalse(BlacklistDatabase.isNumberCoop(main, "600555666"));
        // Switched back on so the next step can show the alert taking its place.
        tap("Activate_COOP");

        // The spam alert replaces spam blocking; without the overlay permission it explains why
        // and its OK opens the overlay settings (result 1234).
        while (shadow.getNextStartedActivityForResult() != null) ;
        tap("ShowSPAMAlert");
        assertTrue(stored("ShowSPAMAlert"));
        // Turning the alert on switched community blocking off; the two are not kept on together.
        assertFalse(stored("Activate_COOP"));
        AlertDialog explanation = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(SettingsScreen.shows(explanation, R.string.OverlayPermissionExplanation));
        explanation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SettingsScreen.idle();
        ShadowActivity.IntentForResult overlay = shadow.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.getAction());
        assertEquals(1234, overlay.requestCode);
        // Back without the permission: the alert switch goes off again.
        SettingsScreen.controller.pause().resume();
        SettingsScreen.idle();
        assertFalse(SettingsScreen.checkBox("ShowSPAMAlert").isChecked());
        assertFalse(stored("ShowSPAMAlert"));
    }

    @Test
    public void notificationAndSmsSwitchesAskForTheirPermissionAndGoOffWhenDenied() {
        MainActivity main = SettingsScreen.launch(0);
        ShadowActivity shadow = shadowOf(main);

        // The start-up flow may already have asked for notifications and been refused.
        if (SettingsScreen.checkBox("Notification_Blocked").isChecked()) tap("Notification_Blocked");
        assertFalse(stored("Notification_Blocked"));
        tap("Notification_Blocked");
        assertTrue(stored("Notification_Blocked"));
        // Notifications use request code 12; a denial turns this switch off together with the two
        // other notification switches.
        assertEquals(12, shadow.getLastRequestedPermission().requestCode);
        assertEquals("android.permission.POST_NOTIFICATIONS", shadow.getLastRequestedPermission().requestedPermissions[0]);
        main.onRequestPermissionsResult(12, new String[]{"android.permission.POST_NOTIFICATIONS"}, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(stored("Notification_Blocked"));
        assertFalse(stored("Notification_Suggested_Number"));
        assertFalse(stored("Push_notification_update_SPAM"));

        // Sending SMS asks with request code 2; a denial shows the PermissionSMS dialog and stores
        // false.
        tap("Enviar_missatge");
        assertTrue(stored("Enviar_missatge"));
        assertEquals(2, shadow.getLastRequestedPermission().requestCode);
        assertEquals("android.permission.SEND_SMS", shadow.getLastRequestedPermission().requestedPermissions[0]);
        main.onRequestPermissionsResult(2, new String[]{"android.permission.SEND_SMS"}, new int[]{PackageManager.PERMISSION_DENIED});
        SettingsScreen.idle();
        assertTrue(SettingsScreen.shows(ShadowDialog.getLatestDialog(), R.string.PermissionSMS));
        assertFalse(stored("Enviar_missatge"));
    }

    @Test
    public void commercial400ModeIsChosenFromItsListWithASpanishSim() {
        Context app = RuntimeEnvironment.getApplication();
        // The SIM country is set before launch, which makes the Comercial400_mode list visible.
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso("es");
        SettingsScreen.launch(0);
        ListPreference mode = MainActivity.preferenceScreen.findPreference("Comercial400_mode");
        String note = app.getString(R.string.Comercial400Summary);
        assertTrue(mode.isVisible());
        // The summary is the selected entry's label, Silence by default, followed by a fixed note
        // on a new line.
        assertEquals("Silence\n" + note, mode.getSummary().toString());

        tap("Comercial400_mode");
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 stores "block", and the summary label becomes Block.
        shadowOf(list.getListView()).performItemClick(0);
        SettingsScreen.idle();
        assertEquals("block", PreferenceManager.getDefaultSharedPreferences(app).getString("Comercial400_mode", null));
        assertEquals("Block\n" + note, mode.getSummary().toString());
    }

    @Test
    public void noticesCarouselShowsAProblemAndItsButtonFixesIt() {
        RoleManager roles = RuntimeEnvironment.getApplication().getSystemService(RoleManager.class);
        // The role is made available but not held, so the carousel lists the single
        // SIN_ROL_FILTRADO notice.
        shadowOf(roles).addAvailableRole(RoleManager.ROLE_CALL_SCREENING);
        MainActivity main = SettingsScreen.launch(0);
        ShadowActivity shadow = shadowOf(main);
        CarruselDeAvisosPreference carousel = MainActivity.preferenceScreen.findPreference("avisos_configuracion");
        assertTrue(carousel.isVisible());
        assertEquals(List.of(AvisosDeConfiguracion.Aviso.SIN_ROL_FILTRADO), carousel.avisos);
        View screen = MainActivity.preferenceScreen.getListView();
        assertTrue(SettingsScreen.shows(screen, main.getText(R.string.CallScreeningRoleBannerSummary)));

        // Without the call-screening role: its button asks for the role.
        while (shadow.getNextStartedActivityForResult() != null) ;
        screen.findViewById(R.id.aviso_boton).performClick();
        SettingsScreen.idle();
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        // The role request is started for result with code 1357.
        assertEquals(1357, request.requestCode);
        // Once the role is held and the activity resumes, the notice list empties and the carousel
        // hides.
        shadowOf(roles).addHeldRole(RoleManager.ROLE_CALL_SCREENING);
        SettingsScreen.controller.pause().resume();
        SettingsScreen.idle();
        assertTrue(carousel.avisos.isEmpty());
        assertFalse(carousel.isVisible());
    }

    @Test
    public void aboutShowsTheVersionAndOpensItsLinks() {
        MainActivity main = SettingsScreen.launch(0);
        tap(main.getString(R.string.AboutTitle));
        // The about dialog is a DialogFragment under the tag "dialog".
        DialogFragment about = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
        Dialog dialog = about.getDialog();
        assertTrue(SettingsScreen.shows(dialog.getWindow().getDecorView(), "App version: 19.12.3"));

        shadowOf(main).clearNextStartedActivities();
        dialog.findViewById(R.id.TextviewWebpageLink).performClick();
        // The web link opens the URI from R.string.WebLink; the social link's intent targets a
        // specific app package.
        assertEquals(Uri.parse(main.getString(R.string.WebLink)), shadowOf(main).getNextStartedActivity().getData());
        dialog.findViewById(R.id.TextviewInstagram).performClick();
        Intent social = shadowOf(main).getNextStartedActivity();
        assertEquals("com.instagram.android", social.getPackage());
        dialog.findViewById(R.id.buttonOk).performClick();
        SettingsScreen.idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void privacyOptionsStayHiddenWhileConsentIsNotRequired() {
        SettingsScreen.launch(0);
        assertFalse(MainActivity.preferenceScreen.findPreference("privacy_options").isVisible());
    }

    @Test
    public void bugReportNeedsACommentAndReachesTheServerWithTheSettings() {
        // ANDROID_ID is set so the report's DeviceNumber can be checked as "device-1".
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        MainActivity main = SettingsScreen.launch(0);
        tap("report_bug");
        Dialog form = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("bugReportForm")).getDialog();
        EditText comment = form.findViewById(R.id.bug_report_comment);
        // With an empty comment the form stays open and the comment field carries an error.
        form.findViewById(R.id.bug_report_send).performClick();
        assertEquals(main.getString(R.string.BugReportCommentRequired), String.valueOf(comment.getError()));
        assertTrue(form.isShowing());

        // With an email the user first agrees to be contacted.
        comment.setText("Calls from 600111222 still ring");
        ((EditText) form.findViewById(R.id.bug_report_email)).setText("ana@mail.example");
        form.findViewById(R.id.bug_report_send).performClick();
        // A filled email adds a consent dialog before sending; its positive button closes the form
        // and sends.
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(SettingsScreen.shows(consent, R.string.BugReportConsentMessage));
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SettingsScreen.idle();
        assertFalse(form.isShowing());
        assertTrue(SettingsScreen.await(() -> !server.store().received("setbugreport").isEmpty()));
        Map<String, String> report = server.store().received("setbugreport").get(0);
        assertEquals("Calls from 600111222 still ring", report.get("Comment"));
        assertEquals("ana@mail.example", report.get("Email"));
        assertEquals("device-1", report.get("DeviceNumber"));
        // Settings and Permissions go to the server as text summaries; only their start and one
        // entry are checked.
        assertTrue(report.get("Settings").startsWith("Blocklist=on, AllowList=off"));
        assertTrue(report.get("Permissions").contains("CallLog=granted"));
    }

    /** The phone's call log: two calls, newest first, as the picker queries them. */
    public static class CallLogProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true accepts the provider so Robolectric can serve queries from it.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection and each row's values are placed in that
            // order, so the query must ask for four columns: number, name, call type and time in
            // ms.
            MatrixCursor calls = new MatrixCursor(projection);
            // The missed call is 100 000 ms later than the incoming one, so it is first as newest;
            // selection, args and sort order are ignored.
            calls.addRow(new Object[]{"600111222", null, CallLog.Calls.MISSED_TYPE, 1_700_000_200_000L});
            calls.addRow(new Object[]{"600333444", "Ana", CallLog.Calls.INCOMING_TYPE, 1_700_000_100_000L});
            return calls;
        }

        @Override
        public String getType(Uri uri) {
            // No MIME type, insert, delete or update; the provider only answers queries.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void notSpamReportPicksACommunitySpamCallAndReachesTheServer() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // Registers CallLogProvider under the call-log authority so the app's call-log queries
        // reach it.
        Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
        MainActivity main = SettingsScreen.launch(0);
        tap("not_spam_report");
        // No community spam number yet, so there is no picker, only a toast saying there are no
        // spam calls.
        assertEquals(main.getString(R.string.NotSpamNoSpamCalls), ShadowToast.getTextOfLatestToast());
        // Makes 600111222, the missed call in CallLogProvider, a community spam number.
        SettingsScreen.addCoopNumber("600111222");

        // Only the community spam number of the call log is offered.
        tap("not_spam_report");
        ListView picker = ShadowDialog.getLatestDialog().findViewById(R.id.not_spam_picker_list);
        // Only 600111222 matches, so the picker has one row and the other call is not offered.
        assertEquals(1, picker.getAdapter().getCount());
        shadowOf(picker).performItemClick(0);
        SettingsScreen.idle();
        Dialog form = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("notSpamForm")).getDialog();
        assertEquals("600111222", ((TextView) form.findViewById(R.id.not_spam_number)).getText().toString());
        EditText comment = form.findViewById(R.id.not_spam_comment);
        // As with the bug report, an empty comment keeps the form open and sets an error.
        form.findViewById(R.id.not_spam_send).performClick();
        assertEquals(main.getString(R.string.NotSpamCommentRequired), String.valueOf(comment.getError()));

        comment.setText("My dentist");
        form.findViewById(R.id.not_spam_send).performClick();
        assertTrue(SettingsScreen.await(() -> !server.store().received("setnotspam").isEmpty()));
        Map<String, String> report = server.store().received("setnotspam").get(0);
        assertEquals("600111222", report.get("Number"));
        assertEquals("My dentist", report.get("Comment"));
        assertEquals("device-1", report.get("DeviceNumber"));
        assertTrue(SettingsScreen.await(() -> main.getString(R.string.NotSpamThanks).equals(ShadowToast.getTextOfLatestToast())));
        // After the report is sent, the number leaves the community list and enters whiteNumbers.
        assertFalse(BlacklistDatabase.isNumberCoop(main, "600111222"));
        assertTrue(BlacklistDatabase.whiteNumbers.containsKey("600111222"));
    }
}

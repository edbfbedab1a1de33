package obvovia.brivivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.role.RoleManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import server.WebServiceStandIn;
import unnamed.AdUtils;
import unnamed.AnalysisEngine;
import unnamed.BlacklistDatabase;
import unnamed.PreferencesHelper;
import unnamed.PremiumTestSupport;

/** J1: the first-run onboarding, from MainActivity's first start to its two exits. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {
    /**
     * Started fresh before each test and stopped after it; tests wait on the requests it records,
     * such as the device registration.
     */
    private WebServiceStandIn server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = WebServiceStandIn.start();
        app = PremiumTestSupport.fresh();
    }

    @After
    public void tearDown() {
        server.stop();
        // Undoes the time-zone change that localHour makes, so a test that pins 9:00 leaves no
        // trace for the next one.
        DataTestSupport.restoreZone();
    }

    @Test
    public void firstRunChoosesAlertGrantsProtectionAndLeavesFree() throws Exception {
        // A fresh install at 9:00: no community list yet, no push token asked for yet.
        BlacklistDatabase.database.delete("BlockedTable", "Coop = 1", null);
        // An empty token makes the run look as if no push token has been asked for yet; the
        // registration checked at the end depends on one being obtained.
        AnalysisEngine.token = "";
        DataTestSupport.localHour(9);
        OnboardingActivity a = PremiumTestSupport.firstRunOnboarding();
        // Without a Spanish SIM there is no commercial-calls page, which the activity marks with
        // -1; compare the second test, where it sits at index 1 and the page count rises to 7.
        assertEquals(-1, a.comercial400Page);
        int[] titles = {R.string.onboarding_spam_choice_title, R.string.onboarding_permission_title,
                R.string.notification_prompt_title, R.string.onboarding_allset_title, R.string.onb_valor_b_title,
                R.string.onboarding_title_premium};
        // Six pages in exactly this order, from the spam choice to the paywall.
        assertEquals(titles.length, a.pages.size());
        for (int i = 0; i < titles.length; i++) assertEquals(titles[i], a.pages.get(i).titleRes);

        // Spam choice: warn instead of block, and hide unknown callers.
        page(a).findViewById(R.id.onboardingSpamChoiceAlert).performClick();
        // Both choices are stored as soon as they are tapped, before the page is left.
        page(a).findViewById(R.id.onboardingSpamChoiceHidden).performClick();
        SharedPreferences prefs = PreferencesHelper.get(a);
        // Choosing "alert" turns community blocking off and the spam alert on; leaving by the free
        // exit later turns Activate_COOP back on (see the check after the skip).
        assertFalse(prefs.getBoolean("Activate_COOP", true));
        assertTrue(prefs.getBoolean("ShowSPAMAlert", false));
        assertTrue(prefs.getBoolean("Origen_desconegut", false));
        click(a.primaryButton);
        assertEquals(a.permissionsPage, a.pager.getCurrentItem());

        // Phone permissions (42), then the screening role (44), then notifications (43).
        ShadowActivity sa = shadowOf(a);
        // The first press on the permissions page asks for the phone permissions with request code
        // 42. Granting them leads straight into the screening-role request, with no further press.
        click(a.primaryButton);
        ShadowActivity.PermissionsRequest phone = sa.getLastRequestedPermission();
        assertEquals(42, phone.requestCode);
        answer(a, phone, true);
        Intent roleRequest = sa.getNextStartedActivityForResult().intent;
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, roleRequest.getAction());
        // The role has to be marked as held before the result is delivered, so the activity's
        // check after RESULT_OK finds it granted and moves on to the notifications page.
        shadowOf(a.getSystemService(RoleManager.class)).addHeldRole(RoleManager.ROLE_CALL_SCREENING);
        sa.receiveResult(roleRequest, Activity.RESULT_OK, null);
        // The role result is handled through posted work, so the looper must run before the
        // current page is read.
        idle();
        assertEquals(a.notificationsPage, a.pager.getCurrentItem());
        click(a.primaryButton);
        ShadowActivity.PermissionsRequest notifications = sa.getLastRequestedPermission();
        assertEquals(43, notifications.requestCode);
        answer(a, notifications, true);

        // Fully protected, the list not downloaded yet: the value page lists what is on.
        PremiumTestSupport.await(0, () -> a.pager.getCurrentItem() == a.valorBPage);
        // The lines shown reflect the spam-choice answers: the alert line and the hidden-callers
        // line.
        assertTrue(PremiumTestSupport.text(page(a)).contains(a.getString(R.string.onb_valor_line_spam_alert)));
        assertTrue(PremiumTestSupport.text(page(a)).contains(a.getString(R.string.onb_valor_line_hidden)));
        click(a.primaryButton);
        assertEquals(a.paywallPage, a.pager.getCurrentItem());
        // On the paywall the free exit is labelled as a skip.
        assertEquals(a.getString(R.string.onboarding_skip), a.freeExitView.getText().toString());
        // The paywall carries the trial and the prices of the products billing loaded.
        String paywall = PremiumTestSupport.text(page(a));
        // The title and saving strings are formatted with the trial length and saving figure that
        // billing supplied; the price text comes from the loaded products.
        assertTrue(paywall.contains(a.getString(R.string.onboarding_title_premium, 7)));
        assertTrue(paywall.contains(a.getString(R.string.paywall_annual_saving, 49)));
        assertTrue(paywall.contains("29.99"));

        // The free exit completes onboarding and schedules the day-one and four-hour reminders,
        // with an alarm for at least one of them. It then opens MainActivity flagged as coming
        // from onboarding, finishes itself and leaves the user unpaid.
        click(a.freeExitView);
        assertTrue(prefs.getBoolean("onboarding_completed", false));
        assertTrue(prefs.getBoolean("Activate_COOP", false));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(a).getLong("avisoD1CuandoMs", 0L) > System.currentTimeMillis());
        // The four-hour reminder fits in today's window (13:00).
        assertTrue(PreferenceManager.getDefaultSharedPreferences(a).getLong("aviso4hCuandoMs", 0L) > System.currentTimeMillis());
        assertFalse(shadowOf((android.app.AlarmManager) a.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("extra_from_onboarding_free", false));
        assertTrue(a.isFinishing());
        assertFalse(AdUtils.isPremium(a));
        // Robolectric makes the onboarding its task's root, so MainActivity is started anew: on the
        // first tab, without the onboarding again.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Lets MainActivity's posted start-up work run before its tab and started intents are
        // checked.
        idle();
        assertEquals(0, BaseFragment.currentTab);
        // Drains every intent MainActivity started and fails if any of them reopens the
        // onboarding.
        for (Intent i; (i = shadowOf(again).getNextStartedActivity()) != null; ) {
            assertFalse(i.getComponent() != null && i.getComponent().getClassName().equals(OnboardingActivity.class.getName()));
        }
        // The device is registered with its push token.
        PremiumTestSupport.await(0, () -> !server.store().received("setorupdatedevice6").isEmpty());
        // The registration request must carry a non-empty push token.
        assertFalse(server.store().received("setorupdatedevice6").get(0).get("token").isEmpty());
    }

    @Test
    public void spanishSimDeniedProtectionThenTrialOpensPremiumTabAndBillingAnswersUnpaid() throws Exception {
        // A Spanish SIM adds the commercial-calls page at index 1, so this run has seven pages.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("es");
        OnboardingActivity a = PremiumTestSupport.firstRunOnboarding();
        shadowOf(a).setIsTaskRoot(false); // over the MainActivity that opened it, as on a device
        assertEquals(7, a.pages.size());
        assertEquals(1, a.comercial400Page);
        // The first press leaves the spam choice for the commercial-calls page, whose tertiary
        // button is the "alert" option.
        click(a.primaryButton);
        assertEquals(a.getString(R.string.Comercial400ModeAlert), a.tertiaryButton.getText().toString());
        // Choosing it stores mode "alert" and skips ahead to the permissions page.
        click(a.tertiaryButton);
        SharedPreferences prefs = PreferencesHelper.get(a);
        assertEquals("alert", prefs.getString("Comercial400_mode", null));
        assertEquals(a.permissionsPage, a.pager.getCurrentItem());

        // Phone permissions and the role refused, notifications put off: the partial "all set" page.
        ShadowActivity sa = shadowOf(a);
        click(a.primaryButton);
        // A denial is remembered in phone_permissions_denied, and the role request is still
        // started afterwards; it is cancelled on the next line.
        answer(a, sa.getLastRequestedPermission(), false);
        assertTrue(prefs.getBoolean("phone_permissions_denied", false));
        sa.receiveResult(sa.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(a.notificationsPage, a.pager.getCurrentItem());
        // The secondary button on the notifications page puts them off and moves on to the "all
        // set" page, shown in its partial form because protection is incomplete.
        click(a.secondaryButton);
        assertEquals(a.allSetPage, a.pager.getCurrentItem());
        assertTrue(PremiumTestSupport.text(page(a)).contains(a.getString(R.string.onboarding_allset_partial_title)));
        assertEquals(a.getString(R.string.onboarding_allset_partial_btn), a.primaryButton.getText().toString());
        // On the partial "all set" page the secondary button goes on to the paywall.
        click(a.secondaryButton);

        // The paywall offers the trial of the products billing loaded; taking it opens tab 3.
        assertEquals(a.paywallPage, a.pager.getCurrentItem());
        assertEquals(a.getString(R.string.onboarding_start_trial), a.primaryButton.getText().toString());
        // Taking the trial completes onboarding, finishes the activity and selects tab 3, the
        // subscription tab.
        click(a.primaryButton);
        assertTrue(prefs.getBoolean("onboarding_completed", false));
        assertTrue(a.isFinishing());
        assertEquals(3, BaseFragment.currentTab);

        // The subscription tab presses subscribe on the preselected 3-month trial once its 2 s wait
        // is over; the purchase sheet never pays.
        SharedPreferences sub = a.getSharedPreferences("SubscriptionSettings", Context.MODE_PRIVATE);
        // The plan preferences only appear once the subscription tab has pressed subscribe after
        // its delay, so the test polls for them.
        PremiumTestSupport.await(100, () -> sub.contains("plan_period_days"));
        // The preselected plan is the 3-month one (90 days) with a 7-day trial.
        assertEquals(90, sub.getInt("plan_period_days", 0));
        assertEquals(7, sub.getInt("plan_trial_days", 0));
        // The hand-off flag from onboarding is consumed once the tab acts on it.
        assertFalse(prefs.contains("pending_trial_onboarding"));
        assertFalse(unnamed.BillingManager.launching);
        // The purchase sheet in tests never completes, so billing is no longer launching and the
        // user stays unpaid.
        assertFalse(AdUtils.isPremium(a));
    }

    @Test
    public void protectionAlreadyGrantedListsTheSpamCallersOfTheCallLog() throws Exception {
        // With all phone permissions and notifications granted and the role already held, two
        // primary presses and the wait reach the value page without any request being answered.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.READ_CALL_LOG, Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(app.getSystemService(RoleManager.class)).addHeldRole(RoleManager.ROLE_CALL_SCREENING);
        // Registers the fixed call log under the system call-log authority, so the activity's
        // call-log query reads these rows.
        Robolectric.buildContentProvider(CallLogProvider.class).create(CallLog.AUTHORITY);
        OnboardingActivity a = PremiumTestSupport.firstRunOnboarding();
        click(a.primaryButton);
        click(a.primaryButton);
        PremiumTestSupport.await(0, () -> a.pager.getCurrentItem() == a.valorBPage);
        String value = PremiumTestSupport.text(page(a));
        assertTrue(value, value.contains(a.getString(R.string.onb_valor_a_title)));
        // The stored spam number is counted twice, once in +34 form and once without the prefix,
        // so the plural is formatted with 2.
        assertTrue(value, value.contains(a.getResources().getQuantityString(R.plurals.onb_valor_a_veces, 2, 2)));
        // The neighbour's number is not in the block list, so it must not be listed.
        assertFalse(value, value.contains("612 345 678"));
    }

    /** The call log: the stored spam number called twice, a neighbour once. */
    public static final class CallLogProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores the URI, projection, selection and order, and always returns the same three
            // rows in a single "number" column.
            MatrixCursor calls = new MatrixCursor(new String[]{"number"});
            calls.addRow(new Object[]{"+34900000001"});
            calls.addRow(new Object[]{"+34612345678"});
            calls.addRow(new Object[]{"900000001"});
            return calls;
        }

        /**
         * Returning true marks the provider as created and ready to answer queries.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    static View page(OnboardingActivity a) {
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child; the holder of the
        // current item is the page on screen.
        RecyclerView list = (RecyclerView) a.pager.getChildAt(0);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(a.pager.getCurrentItem());
        // Fails here if the current page has not been bound yet, for example when the looper was
        // not idled after a page change.
        assertNotNull(holder);
        return holder.itemView;
    }

    static void click(View view) {
        // Runs the view's click handler, then drains the looper so any page change it posts has
        // happened on return.
        view.performClick();
        idle();
    }

    static void idle() {
        // Runs every task queued on the main looper, including ones posted by the tasks it runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user's answer to a permission dialog, handed back the way Android does (dispatchActivityResult). */
    static void answer(Activity a, ShadowActivity.PermissionsRequest request, boolean grant) {
        // One result per requested permission, all set to the same answer.
        int[] results = new int[request.requestedPermissions.length];
        // Granting in the application shadow first means any permission check the activity makes
        // in its callback already sees the grant; a denial leaves the permissions as they were.
        if (grant) shadowOf((Application) a.getApplicationContext()).grantPermissions(request.requestedPermissions);
        java.util.Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // These two extras are where Activity looks for the names and results when it unpacks a
        // permission answer.
        Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // The "@android:requestPermissions:" who-string is the prefix Activity uses to route a
        // result to onRequestPermissionsResult, so the activity receives the answer under the
        // request's own code.
        ReflectionHelpers.callInstanceMethod(Activity.class, a, "dispatchActivityResult",
                ClassParameter.from(String.class, "@android:requestPermissions:"), ClassParameter.from(int.class, request.requestCode),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, data),
                ClassParameter.from(String.class, "test"));
        // The permission callback may post page changes or the next request, so they are run
        // before returning.
        idle();
    }
}

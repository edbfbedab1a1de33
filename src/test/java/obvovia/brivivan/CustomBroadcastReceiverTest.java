package obvovia.brivivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import server.WebServiceStandIn;
import unnamed.BlacklistDatabase;

/** The receiver path (PHONE_STATE): blocking while ringing, logging on idle, quick feedback after a short call. */
@RunWith(RobolectricTestRunner.class)
public class CustomBroadcastReceiverTest {
    /**
     * These texts equal the values of TelephonyManager's EXTRA_STATE_RINGING, EXTRA_STATE_OFFHOOK
     * and EXTRA_STATE_IDLE.
     */
    private static final String RINGING = "RINGING";
    private static final String OFFHOOK = "OFFHOOK";
    private static final String IDLE = "IDLE";
    private WebServiceStandIn server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = WebServiceStandIn.start();
        app = CoreTestSupport.fresh();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listedCallIsEndedAndLoggedOnIdle() {
        CoreTestSupport.prefs(app, "Activat_blacklist", true);
        CoreTestSupport.block("612345678", 1);
        // The permission is granted before the RINGING state, since that is the state the blocking
        // acts on.
        shadowOf(app).grantPermissions(Manifest.permission.ANSWER_PHONE_CALLS);

        // The caller arrives as +34612345678 while the list holds the national 612345678, so the
        // match has to work across the country prefix. The BLOCKED_NUMBER event is already
        // recorded while ringing, before IDLE.
        CoreTestSupport.phoneState(app, RINGING, "+34612345678");
        assertTrue(FirebaseAnalytics.getInstance(app).events.contains("BLOCKED_NUMBER"));
        CoreTestSupport.phoneState(app, IDLE, "+34612345678");

        // The log row keeps the national form 612345678 and block type 1, though the ringing
        // number carried +34.
        assertEquals(Arrays.asList("612345678|1|1|null"), CoreTestSupport.log());
        // One ended call gives a blockings counter of 1 in the default shared preferences.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("blockings", 0));
    }

    @Test
    public void silencedCallMutesTheRingerUntilIdle() {
        CoreTestSupport.prefs(app, "Activat_blacklist", true);
        // Type 2 silences instead of ending: ringing sets the interruption filter to NONE, and
        // IDLE puts it back to ALL.
        CoreTestSupport.block("612345678", 2);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Android lets only an app with notification-policy access change the interruption filter,
        // so access is granted before RINGING.
        shadowOf(nm).setNotificationPolicyAccessGranted(true);

        CoreTestSupport.phoneState(app, RINGING, "612345678");
        assertEquals(NotificationManager.INTERRUPTION_FILTER_NONE, nm.getCurrentInterruptionFilter());
        CoreTestSupport.phoneState(app, IDLE, "612345678");
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, nm.getCurrentInterruptionFilter());
        // The type column reads 2 here, so a silenced call can be told from an ended one in the
        // log.
        assertEquals(Arrays.asList("612345678|2|1|null"), CoreTestSupport.log());
    }

    @Test
    public void missedStrangerIsSuggestedAlsoAfterAnAllowedCall() {
        CoreTestSupport.prefs(app, "Activat_whitelist", true, "Notification_Suggested_Number", true);
        ContentValues allowed = new ContentValues();
        allowed.put("Numero", "611000111");
        allowed.put("Nom", "Mum");
        // The row goes straight into WhiteTable, so reloadNumberList(1) is needed for the
        // in-memory allow list to see it.
        BlacklistDatabase.database.insert("WhiteTable", null, allowed);
        BlacklistDatabase.reloadNumberList(1);

        CoreTestSupport.phoneState(app, RINGING, "611000111");
        CoreTestSupport.phoneState(app, IDLE, "611000111");
        // An allowed caller is not suggested once its call ends.
        assertFalse(BlacklistDatabase.isSuggestedNumber("611000111"));
        CoreTestSupport.phoneState(app, RINGING, "655000111");
        CoreTestSupport.phoneState(app, IDLE, "655000111");
        // A stranger's missed call that follows is still suggested, so the earlier allowed call
        // must not switch suggestions off.
        assertTrue(BlacklistDatabase.isSuggestedNumber("655000111"));
    }

    /**
     * Plays an answered call (RINGING, OFFHOOK, IDLE) and returns the prompt held in the
     * receiver's static feedbackView, after checking that the prompt shows the caller's number.
     */
    private View answerShortCall(String number) {
        CoreTestSupport.phoneState(app, RINGING, number);
        CoreTestSupport.phoneState(app, OFFHOOK, number);
        CoreTestSupport.phoneState(app, IDLE, number);
        View prompt = CustomBroadcastReceiver.feedbackView;
        assertEquals(number, ((TextView) prompt.findViewById(R.id.quickFeedbackNum)).getText().toString());
        return prompt;
    }

    @Test
    public void quickFeedbackAfterShortAnsweredCall() throws Exception {
        // the phone's call log holds one call from the number: this one
        CoreTestSupport.Numbers.serve(CallLog.AUTHORITY, "655443322");

        answerShortCall("655443322").findViewById(R.id.quickSpamFeedbackYesButton).performClick();
        assertNull(CustomBroadcastReceiver.feedbackView);
        CoreTestSupport.await(() -> server.store().reports().size() == 1);
        assertEquals("655443322", server.store().reports().get(0).number());

        // No also closes the prompt but sends no report, so the count stays at 1.
        answerShortCall("655443300").findViewById(R.id.quickSpamFeedbackNoButton).performClick();
        assertNull(CustomBroadcastReceiver.feedbackView);
        assertEquals(1, server.store().reports().size());
        // Both answers are recorded in call order: true for Yes and false for No.
        assertEquals(Arrays.asList("655443322 ANSWERED true", "655443300 ANSWERED false"), CoreTestSupport.callReports());
    }
}

/*
 * Follows one incoming call from a community-listed number through PHONE_STATE broadcasts with the
 * spam alert on. While it rings, the receiver shows an overlay with the number and logs type 4,
 * and closing it clears the static view. After off-hook and idle, a single ID_ANSWERED report is
 * written, and notification 2 suggests the number, which is also added once to the
 * suggested-numbers list. A final ringing state set only on the telephony shadow must show no
 * overlay.
 */
package obvovia.brivivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.Notification;
import android.content.Context;
import android.database.Cursor;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.util.Arrays;

import server.WebServiceStandIn;
import unnamed.BlacklistDatabase;

/** A community-spam number rings with the spam alert on: the overlay while it rings, the suggestion after. */
@RunWith(RobolectricTestRunner.class)
public class CallStateListenerTest {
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
    public void spamAlertWhileRingingAndSuggestionAfterAnsweredCall() {
        CoreTestSupport.prefs(app, "ShowSPAMAlert", true);
        // Stored with +34 while the ringing number has no prefix, so the match must cross the
        // country code.
        CoreTestSupport.coop("+34612345678");
        ShadowSettings.setCanDrawOverlays(true);
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The telephony shadow is set to the same state as each broadcast, since both a call-state
        // listener and the receiver observe the call.
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING, "612345678");

        CoreTestSupport.phoneState(app, "RINGING", "612345678");

        View overlay = CustomBroadcastReceiver.overlayView;
        assertNotNull(overlay);
        assertEquals("612345678", ((TextView) overlay.findViewById(R.id.SpamAlertNum)).getText().toString());
        assertEquals(Arrays.asList("612345678|4|0|null"), CoreTestSupport.log());
        overlay.findViewById(R.id.closeSpamAlertButton).performClick();
        assertNull(CustomBroadcastReceiver.overlayView);

        // the user answers and hangs up: the listener and the receiver both hear it
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "612345678");
        CoreTestSupport.phoneState(app, "OFFHOOK", "612345678");
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE, "612345678");
        CoreTestSupport.phoneState(app, "IDLE", "612345678");
        // One report: the number, use case ID_ANSWERED and a null spam-feedback value.
        assertEquals(Arrays.asList("612345678 ID_ANSWERED null"), CoreTestSupport.callReports());

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(2);
        assertTrue(n.extras.getString(Notification.EXTRA_TEXT).contains("612345678"));
        // try-with-resources closes the cursor after the count is read.
        try (Cursor c = BlacklistDatabase.getSuggestedNumbersCursor()) {
            assertEquals(1, c.getCount());
        }
        // the listener is gone after the call
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING, "612345678");
        assertNull(CustomBroadcastReceiver.overlayView);
    }
}

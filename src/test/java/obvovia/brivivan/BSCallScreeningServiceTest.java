package obvovia.brivivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.telecom.Call;
import android.telecom.CallScreeningService.CallResponse;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCallScreeningService;
import org.robolectric.shadows.ShadowSettings;

import java.util.Arrays;
import java.util.HashMap;

import server.WebServiceStandIn;
import unnamed.BlacklistDatabase;

@RunWith(RobolectricTestRunner.class)
public class BSCallScreeningServiceTest {
    private WebServiceStandIn server;
    private Application app;
    private BSCallScreeningService service;

    @Before
    public void setUp() throws Exception {
        server = WebServiceStandIn.start();
        app = CoreTestSupport.fresh();
        service = Robolectric.buildService(BSCallScreeningService.class).create().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The response arrives on another thread, so screen waits until the shadow's last
     * respondToCall input holds these exact Details. The reference comparison matters because
     * every built Details has the same call id, and a response left from an earlier screen in the
     * same test must not be taken.
     */
    private CallResponse screen(String number, int direction, long creation) throws Exception {
        ShadowCallScreeningService shadow = shadowOf(service);
        Call.Details details = CoreTestSupport.call(number, direction, creation);
        service.onScreenCall(details);
        CoreTestSupport.await(() -> shadow.getLastRespondToCallInput().isPresent()
                && shadow.getLastRespondToCallInput().get().getCallDetails() == details);
        return shadow.getLastRespondToCallInput().get().getCallResponse();
    }

    @Test
    public void listedCallIsRejectedLoggedAndNotified() throws Exception {
        CoreTestSupport.prefs(app, "Activat_blacklist", true);
        // Listed without +34 while the call below arrives with it, so the lookup has to match
        // across the country prefix.
        CoreTestSupport.block("612345678", 1);

        CallResponse r = screen("+34612345678", Call.Details.DIRECTION_INCOMING, 1000L);

        assertTrue(r.getDisallowCall() && r.getRejectCall() && r.getSkipNotification() && r.getSkipCallLog());
        // The blockings counter is updated off the screening path, so it is polled rather than
        // read once.
        CoreTestSupport.await(() -> PreferenceManager.getDefaultSharedPreferences(app).getInt("blockings", 0) == 1);
        // The row keeps the number without its prefix, with type 1, blocked 1 and reason
        // BLACKLIST.
        assertEquals(Arrays.asList("612345678|1|1|BLACKLIST"), CoreTestSupport.log());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(nm).getNotification(9001));
        // A suggestion posted later leaves this notification its own route (the blocked calls).
        BlacklistDatabase.setNotificationToBlockSpam(app, "600444555");
        // Even after a later suggestion notification, 9001's content intent must still open the
        // "log" fragment.
        assertEquals("log", shadowOf(shadowOf(nm).getNotification(9001).contentIntent).getSavedIntent().getStringExtra("fragment"));
    }

    @Test
    public void silencedAndOutgoingCalls() throws Exception {
        CoreTestSupport.prefs(app, "Activat_blacklist", true);
        // Type 2 silences the call instead of rejecting it; type 1 is the rejecting entry used for
        // the outgoing call.
        CoreTestSupport.block("612345678", 2);
        CoreTestSupport.block("699000111", 1);

        CallResponse r = screen("612345678", Call.Details.DIRECTION_INCOMING, 1000L);
        assertTrue(r.getSilenceCall());
        assertFalse(r.getDisallowCall());
        // An outgoing call to a type-1 number is neither disallowed nor silenced, and it writes no
        // log row, which is why only one row is awaited.
        r = screen("699000111", Call.Details.DIRECTION_OUTGOING, 2000L);
        assertFalse(r.getDisallowCall() || r.getSilenceCall());
        CoreTestSupport.await(() -> CoreTestSupport.log().size() == 1);
        assertEquals(Arrays.asList("612345678|2|0|BLACKLIST"), CoreTestSupport.log());
    }

    @Test
    public void suspiciousCallRingsWithAWarningAndMoreInfo() throws Exception {
        HashMap<String, Integer> scores = new HashMap<>();
        // The score is keyed with +34 while the call comes in without it; this test expects 80 to
        // produce the high-risk header.
        scores.put("+34655443322", 80);
        MainActivity.blacklistDatabase.replaceSuspiciousScores(scores);
        // Overlay permission is granted so the warning window can be drawn.
        ShadowSettings.setCanDrawOverlays(true);

        CallResponse r = screen("655443322", Call.Details.DIRECTION_INCOMING, 1000L);

        assertFalse(r.getDisallowCall() || r.getSilenceCall());
        CoreTestSupport.await(() -> CustomBroadcastReceiver.overlayView != null);
        // Type 5, not blocked, and a null reason: the call rings and is only logged.
        assertEquals(Arrays.asList("655443322|5|0|null"), CoreTestSupport.log());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        String header = app.getString(R.string.SuspiciousAlertHeaderHigh);
        assertEquals(header, shadowOf(nm).getNotification(9060).extras.getString(Notification.EXTRA_TITLE));
        View overlay = CustomBroadcastReceiver.overlayView;
        assertEquals(header, ((TextView) overlay.findViewById(R.id.SpamAlertHeader)).getText().toString());
        // More info must close the overlay and start an activity carrying the number as
        // "suspiciousNumber".
        overlay.findViewById(R.id.moreInfoSpamAlertButton).performClick();
        assertNull(CustomBroadcastReceiver.overlayView);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("655443322", started.getStringExtra("suspiciousNumber"));
    }

    @Test
    public void contactsOnlyAsksThePhoneWhenTheContactCopyMisses() throws Exception {
        CoreTestSupport.prefs(app, "No_contacte", true);
        // The local contact copy holds another number, and loadContactNames loads it into memory.
        ContentValues copied = new ContentValues();
        copied.put("Number", "+34 611 222 333");
        BlacklistDatabase.database.insert("ContactsTable", null, copied);
        BlacklistDatabase.loadContactNames();
        // a contact saved after the copy was made
        CoreTestSupport.Numbers.serve(ContactsContract.AUTHORITY, "+34 655 443 322");

        assertFalse(screen("655443322", Call.Details.DIRECTION_INCOMING, 1000L).getDisallowCall());
        assertTrue(screen("612345678", Call.Details.DIRECTION_INCOMING, 2000L).getDisallowCall());
        CoreTestSupport.await(() -> CoreTestSupport.log().size() == 1);
        assertEquals(Arrays.asList("612345678|1|1|NO_CONTACT"), CoreTestSupport.log());
    }

    @Test
    public void hiddenCallerIsBlocked() throws Exception {
        CoreTestSupport.prefs(app, "Origen_desconegut", true);

        // A null number gives the Details a null handle; the row is logged under the "desconocido"
        // string with reason UNKNOWN.
        assertTrue(screen(null, Call.Details.DIRECTION_INCOMING, 1000L).getDisallowCall());
        CoreTestSupport.await(() -> CoreTestSupport.log().size() == 1);
        assertEquals(Arrays.asList(app.getString(R.string.desconocido) + "|1|1|UNKNOWN"), CoreTestSupport.log());
    }

    @Test
    public void commercial400AlertModeRingsWithANotification() throws Exception {
        CoreTestSupport.prefs(app, "Comercial400_mode", "alert");

        // In alert mode the call rings. It is logged as received with type 6 and not blocked, and
        // notification 9061 carries the 400 alert header.
        CallResponse r = screen("+34400123456", Call.Details.DIRECTION_INCOMING, 1000L);

        assertFalse(r.getDisallowCall() || r.getSilenceCall());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        CoreTestSupport.await(() -> shadowOf(nm).getNotification(9061) != null);
        assertEquals(Arrays.asList("+34400123456|6|0|null"), CoreTestSupport.log());
        assertEquals(app.getString(R.string.Comercial400AlertHeader),
                shadowOf(nm).getNotification(9061).extras.getString(Notification.EXTRA_TITLE));
    }
}

package obvovia.brivivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import server.WebServiceStandIn;
import unnamed.PreferencesHelper;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        app = DataTestSupport.fresh();
        prefs = PreferencesHelper.getPreferences(app);
    }

    /** A push as FCM delivers it: the service started with the message's data as extras. */
    private Notification push(String type) {
        Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("pushNotifType", type);
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        // getNotification(0) returns null when the service posted nothing, which is how the tests
        // see that a push was ignored.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }

    @Test
    public void updatePushWithStaleListEnqueuesDownloadAndTellsUser() throws Exception {
        // periodicUpdateScheduled starts true, so the test can see the push clear it.
        prefs.edit().putBoolean("Activate_COOP", true).putBoolean("Push_notification_update_SPAM", true)
                .putBoolean("periodicUpdateScheduled", true).commit();

        Notification shown = push("UpdateSpamNeeded");

        // The stale list makes the push enqueue one GetCoopNumbersWorker under the unique name
        // SpamPushUpdate.
        assertEquals(List.of("GetCoopNumbersWorker"), DataTestSupport.work("SpamPushUpdate"));
        assertFalse(prefs.getBoolean("periodicUpdateScheduled", true));
        assertEquals(app.getString(R.string.PushNotificationTitle1), shown.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    @Test
    public void pushIgnoredWhenListsOffListFreshOrOtherType() throws Exception {
        // With Activate_COOP unset, an update push shows nothing.
        prefs.edit().putBoolean("Push_notification_update_SPAM", true).commit();
        assertNull(push("UpdateSpamNeeded"));
        long now = System.currentTimeMillis();
        prefs.edit().putBoolean("ShowSPAMAlert", true).commit();
        assertNull(push("Other"));
        // lastUpdate and lastPeriodicRun set to now mark the list as fresh, so the push is ignored
        // and no work is enqueued.
        prefs.edit().putLong("lastUpdate", now).putLong("lastPeriodicRun", now).commit();
        assertNull(push("UpdateSpamNeeded"));
        assertEquals(List.of(), DataTestSupport.work("SpamPushUpdate"));
        // The list is stale but the periodic job ran lately: a silent update.
        prefs.edit().putLong("lastUpdate", now - 25 * 3_600_000L).commit();
        assertNull(push("UpdateSpamNeeded"));
        assertEquals(List.of("GetCoopNumbersWorker"), DataTestSupport.work("SpamPushUpdate"));
    }

    @Test
    public void newTokenRegistersDevice() throws Exception {
        // The server is started inside this test and stopped in finally, so it stops even when an
        // assertion fails.
        WebServiceStandIn server = WebServiceStandIn.start();
        try {
            prefs.edit().putBoolean("Activate_COOP", true).commit();
            // ACTION_NEW_TOKEN with a "token" extra is how a new token reaches the service, which
            // then registers the device.
            Intent intent = new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "tok-42");
            Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
            DataTestSupport.await(() -> server.store().device("device-1") != null);

            Map<String, String> device = server.store().device("device-1");
            assertEquals("tok-42", device.get("token"));
            assertEquals("es", device.get("id_country"));
            assertEquals("1", device.get("to_notify"));
            assertEquals("setorupdatedevice6", device.get("registeredBy"));
        } finally {
            server.stop();
        }
    }
}

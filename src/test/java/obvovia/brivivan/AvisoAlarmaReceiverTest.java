/*
 * Sends the reminder alarms straight to AvisoAlarmaReceiver and reads the title of notification
 * 9100, or null when none is posted. Each test starts from a fresh application and an opened
 * blacklist database at local hour 15, and tearDown restores the zone. The first test adds,
 * between fires, the state each reminder needs: phone permission and the call-screening role, the
 * community list, premium, a renewal date and a blocked call. The second shows that trial and
 * renewal reminders post nothing without premium, and that at 22:00 the day-one reminder is
 * deferred to a work item.
 */
package obvovia.brivivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AdUtils;
import unnamed.BlacklistDatabase;
import unnamed.PreferencesHelper;

@RunWith(RobolectricTestRunner.class)
public class AvisoAlarmaReceiverTest {
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        app = DataTestSupport.fresh();
        prefs = PreferencesHelper.getPreferences(app);
        // Gets the database instance before any fire, so the receiver and logBlockedCall below
        // both have it.
        BlacklistDatabase.getInstance(app);
        // A daytime hour; the 22:00 case in the second test shows what changes at night.
        DataTestSupport.localHour(15);
    }

    @After
    public void tearDown() {
        // Undoes the zone change made by localHour so later tests do not inherit it.
        DataTestSupport.restoreZone();
    }

    /** The alarm as AlarmManager fires it: an explicit broadcast to the receiver, which goes async. */
    private CharSequence fire(String action) throws Exception {
        // Every notification is cancelled first, so a 9100 posted by an earlier fire cannot answer
        // for this one.
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
        // setClass makes the broadcast explicit, reaching only this receiver as an alarm's intent
        // would.
        app.sendBroadcast(new Intent(action).setClass(app, AvisoAlarmaReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver's work for an action runs on a thread named "aviso-" plus the action; the
        // test waits until no such thread is alive before it reads notification 9100.
        DataTestSupport.await(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("aviso-" + action)));
        Notification n = shadowOf(nm).getNotification(9100);
        // Null means no reminder was posted, which the second test asserts for suppressed
        // reminders.
        return n == null ? null : n.extras.getCharSequence(Notification.EXTRA_TITLE);
    }

    @Test
    public void eachActionRunsItsReminder() throws Exception {
        // Day 1 without call screening: the "finish the setup" text.
        assertEquals(app.getString(R.string.push_d1_incomplete_title), fire("obvovia.brivivan.AVISO_D1"));

        // Four hours: protection on, spam blocking on and nothing blocked yet.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        RoleManager roles = app.getSystemService(RoleManager.class);
        shadowOf(roles).addAvailableRole(RoleManager.ROLE_CALL_SCREENING);
        shadowOf(roles).addHeldRole(RoleManager.ROLE_CALL_SCREENING);
        prefs.edit().putBoolean("Activate_COOP", true).commit();
        // With screening held and the community list on, and no call logged yet, AVISO_4H must
        // post the four-hour title.
        assertEquals(app.getString(R.string.push_e4h_title), fire("obvovia.brivivan.AVISO_4H"));

        // Renewal, for a subscriber whose first renewal is ahead and who has blocked a call.
        long renewal = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(6);
        // Six days ahead; the expected title embeds this same value formatted by
        // ReminderHelper.formatDate.
        prefs.edit().putLong("renovacionPrimeraMs", renewal).commit();
        AdUtils.setPremium(app, true);
        BlacklistDatabase.logBlockedCall("600111222", 1, app, true, true, null);
        assertEquals(app.getString(R.string.renewal_title, ReminderHelper.formatDate(renewal)), fire("obvovia.brivivan.AVISO_RENOVACION"));
    }

    @Test
    public void premiumRemindersStayOffWithoutPurchaseAndDayOneWaitsForDaytime() throws Exception {
        long future = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(3);
        // Trial-end and renewal dates are both three days ahead, but premium is never set in this
        // test, so both fires must return null.
        prefs.edit().putLong("renovacionPrimerCobroMs", future).putLong("renovacionPrimeraMs", future).commit();
        BlacklistDatabase.logBlockedCall("600111222", 1, app, true, true, null);
        assertNull(fire("obvovia.brivivan.AVISO_FIN_PRUEBA"));
        assertNull(fire("obvovia.brivivan.AVISO_RENOVACION"));

        DataTestSupport.localHour(22);
        assertNull(fire("obvovia.brivivan.AVISO_D1"));
        // At 22:00 day one posts nothing and enqueues a single AvisoDeVueltaWorker under the name
        // "aviso_dia_1", and the delivery time stays at its default 0.
        assertEquals(List.of("AvisoDeVueltaWorker"), DataTestSupport.work("aviso_dia_1"));
        assertEquals(0L, prefs.getLong("avisoD1EntregadoMs", 0));
    }
}

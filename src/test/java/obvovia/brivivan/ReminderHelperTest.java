/*
 * Tests how reminders are armed after a purchase and when they are refused. scheduleReminders
 * takes the purchase time, trial days and period days. It stores the first charge and the times of
 * the trial-end and renewal reminders, then sets an alarm and queues a unique work item for each.
 * The second test shows the cases that arm nothing: a short trial with no known period, and a
 * reminder scheduled while notifications are turned off.
 */
package obvovia.brivivan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.PreferencesHelper;

@RunWith(RobolectricTestRunner.class)
public class ReminderHelperTest {

    @Test
    public void purchaseSchedulesTrialEndAndRenewalReminders() throws Exception {
        Application app = DataTestSupport.fresh();
        long now = System.currentTimeMillis();
        // What a purchase hands on: a 7-day trial, then a 30-day period.
        ReminderHelper.scheduleReminders(app, now, 7, 30);

        SharedPreferences prefs = PreferencesHelper.getPreferences(app);
        // With a 7-day trial the trial-end reminder falls 2 days before it ends, now + 5 days,
        // aligned to the reminder window.
        long trialWhen = ReminderHelper.alignToWindow(now + TimeUnit.DAYS.toMillis(5));
        // For this plan the renewal reminder is placed at now + 30 days, the period length
        // measured from the purchase.
        long renewalWhen = ReminderHelper.alignToWindow(now + TimeUnit.DAYS.toMillis(30));
        // The first charge is at the end of the trial, now + 7 days.
        assertEquals(now + TimeUnit.DAYS.toMillis(7), prefs.getLong("renovacionPrimerCobroMs", 0));
        assertEquals(trialWhen, prefs.getLong("avisoFinPruebaCuandoMs", 0));
        assertEquals(renewalWhen, prefs.getLong("avisoRenovacionCuandoMs", 0));
        // Alarms are listed as action@time, trial end first and renewal second.
        assertEquals(List.of("obvovia.brivivan.AVISO_FIN_PRUEBA@" + trialWhen, "obvovia.brivivan.AVISO_RENOVACION@" + renewalWhen),
                DataTestSupport.alarms());
        assertEquals(List.of("AvisoFinDePruebaWorker"), DataTestSupport.work("aviso_fin_de_prueba"));
        assertEquals(List.of("AvisoDeRenovacionWorker"), DataTestSupport.work("aviso_renovacion"));
    }

    @Test
    public void shortTrialUnknownPlanOrNoPermissionArmNothing() throws Exception {
        Application app = DataTestSupport.fresh();
        long now = System.currentTimeMillis();
        // A 3-day trial with a period of 0 stores and arms nothing.
        ReminderHelper.scheduleReminders(app, now, 3, 0);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are turned off before the day-one reminder is scheduled, so it is refused
        // and no time is stored for it.
        shadowOf(nm).setNotificationsEnabled(false);
        ReminderHelper.scheduleReminder(app, ReminderHelper.d1Reminder, now + TimeUnit.HOURS.toMillis(24));

        // Neither call left an alarm, a queued work item or a stored day-one time.
        assertEquals(List.of(), DataTestSupport.alarms());
        assertEquals(List.of(), DataTestSupport.work("aviso_fin_de_prueba"));
        assertEquals(List.of(), DataTestSupport.work("aviso_renovacion"));
        assertEquals(0L, PreferencesHelper.getPreferences(app).getLong("avisoD1CuandoMs", 0));
    }
}

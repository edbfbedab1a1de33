/*
 * Simulates a reboot with a list download that was cut off, reminders in mixed states and a
 * purchase whose renewal reminder time was lost. The boot receiver must clear the periodic-update
 * flag and enqueue the repair download. It must re-arm the day-one reminder, leave the four-hour
 * one that was already delivered, and rebuild the renewal reminder from the stored renewal date.
 * The checks cover the work queued under each unique name and the alarms as action@time strings.
 */
package obvovia.brivivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.PreferencesHelper;

@RunWith(RobolectricTestRunner.class)
public class RebootBroadcastReceiverTest {

    @Test
    public void bootRearmsRemindersAndRepairsInterruptedDownload() throws Exception {
        Application app = DataTestSupport.fresh();
        long now = System.currentTimeMillis();
        long d1When = now + TimeUnit.HOURS.toMillis(2);
        long renewal = now + TimeUnit.DAYS.toMillis(30);
        SharedPreferences prefs = PreferencesHelper.getPreferences(app);
        // inProgressFlag marks a list download that the reboot interrupted.
        prefs.edit().putBoolean("inProgressFlag", true).putBoolean("periodicUpdateScheduled", true)
                .putLong("avisoD1CuandoMs", d1When)
                // delivered already: stays off
                .putLong("aviso4hCuandoMs", now - 1000).putLong("aviso4hEntregadoMs", now - 500)
                // a purchase stored its first renewal, but no reminder time (cleared by the reboot)
                .putLong("renovacionPrimeraMs", renewal).commit();

        // The receiver is called directly with the boot intent, without going through a system
        // broadcast.
        new RebootBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));

        // The stored scheduling flag is cleared.
        assertFalse(prefs.getBoolean("periodicUpdateScheduled", true));
        // The interrupted download is repaired by a GetCoopNumbersWorker queued under its own
        // unique name.
        assertEquals(List.of("GetCoopNumbersWorker"), DataTestSupport.work("SpamRepairAfterBoot"));
        assertEquals(List.of("AvisoDeVueltaWorker"), DataTestSupport.work("aviso_dia_1"));
        assertEquals(List.of(), DataTestSupport.work("aviso_cuatro_horas"));
        assertEquals(List.of("AvisoDeRenovacionWorker"), DataTestSupport.work("aviso_renovacion"));
        // No trial end was stored, so no trial-end reminder is queued.
        assertEquals(List.of(), DataTestSupport.work("aviso_fin_de_prueba"));
        long renewalWhen = prefs.getLong("avisoRenovacionCuandoMs", 0);
        // The renewal reminder is placed 7 days before the stored renewal (30 − 7 = 23 days from
        // now), aligned to the reminder window.
        assertEquals(ReminderHelper.alignToWindow(renewal - TimeUnit.DAYS.toMillis(7)), renewalWhen);
        // Only two alarms exist: the day-one reminder at its stored time and the rebuilt renewal
        // reminder.
        assertEquals(List.of("obvovia.brivivan.AVISO_D1@" + d1When, "obvovia.brivivan.AVISO_RENOVACION@" + renewalWhen),
                DataTestSupport.alarms());
    }
}

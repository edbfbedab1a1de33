/*
 * Decides whether to show the one-time four-hour notification and shows it; doWork calls
 * tryShowAdvice, and other callers can too, with their name recorded as source. Checks run in a
 * fixed order and the first one that fails records its reason through trackD1Result and returns.
 * Being out of hours reschedules the worker instead. Any throwable is logged and reported as a
 * PUSH_E4H_RESULT error, never rethrown.
 */
package obvovia.brivivan;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import unnamed.ReminderSpec;
import unnamed.SpamEligibility;

/**
 * Aviso de las 4 horas: se muestra una sola vez, y solo si el usuario no ha
 * abierto hoy la app, tiene la protección activa y aún no se ha bloqueado nada.
 */
public class AvisoCuatroHorasWorker extends Worker {

    /**
     * @param ctx context of app
     * @param params parameter of worker
     */
    public AvisoCuatroHorasWorker(Context ctx, WorkerParameters params) {
        super(ctx, params);
    }

    @Override
    public final Result doWork() {
        tryShowAdvice(this.getApplicationContext(), "work"); // WORKERS always return success
        return Result.success();
    }

    /**
     * Intento del aviso de las 4 horas.
     * @param ctx app-context: notificador.
     * @param sentitCom de qué avisador viene el intento. Va a la telemetría.
     */
    public static void tryShowAdvice(final Context ctx, String sentitCom) {
        Bundle evt = new Bundle();
        evt.putString("source", sentitCom);
        ReminderHelper.logAnalyticsEvent(ctx, "PUSH_E4H_ATTEMPT", evt); // telemetría
        try {
            ReminderSpec tipus = ReminderHelper.e4hReminder;
            // Checked before everything else, so a repeat attempt returns already without calling
            // claimRenewalSlot again.
            if (ReminderHelper.isScheduled(ctx, tipus)) { //   ya había aviso
                ReminderHelper.trackD1Result(ctx, tipus, sentitCom, "already");
                return;
            }
            if (!ReminderHelper.isFlagEnabled("E4H_PUSH_ENABLED")) {
                // On each skip path claimRenewalSlot is still called and its boolean ignored; only
                // the last call decides whether the notification goes out.
                ReminderHelper.claimRenewalSlot(ctx, tipus);
                ReminderHelper.trackD1Result(ctx, tipus, sentitCom, "off"); // telemetría
                return;
            }
            if (!ReminderHelper.notificationsEnabled(ctx)) {
                ReminderHelper.claimRenewalSlot(ctx, tipus);
                ReminderHelper.trackD1Result(ctx, tipus, sentitCom, "no_permission"); // telemetría
                return;
            }
            if (!ReminderHelper.isBusinessHours()) {
                // The only skip that does not call claimRenewalSlot: it reschedules this worker
                // under aviso_cuatro_horas, so a later run repeats every check.
                ReminderHelper.rescheduleOutOfBand(ctx, AvisoCuatroHorasWorker.class, "aviso_cuatro_horas");
                ReminderHelper.trackD1Result(ctx, tipus, sentitCom, "out_of_band"); // telemetría
                return;
            }
            if (ReminderHelper.openedToday(ctx)) {
                ReminderHelper.claimRenewalSlot(ctx, tipus);
                ReminderHelper.trackD1Result(ctx, tipus, sentitCom, "opened_today"); // telemetría
                return;
            }
            if (!ReminderHelper.canQueryDatabase(ctx)) {
                ReminderHelper.claimRenewalSlot(ctx, tipus);
                ReminderHelper.trackD1Result(ctx, tipus, sentitCom, "no_protection"); // telemetría
                return;
            }
            // Any block at all in the window, even a single one, skips the notice as
            // already_blocked.
            if (ReminderHelper.countLoggedCallsInLastHours( //   ya cortó algo en sus 24 horas
                    ctx, 24) > 0) {
                ReminderHelper.claimRenewalSlot(ctx, tipus);
                ReminderHelper.trackD1Result(ctx, tipus, sentitCom, "already_blocked"); // telemetría
                return;
            }
            if (!SpamEligibility.isSpamable(ctx)) {
                ReminderHelper.claimRenewalSlot(ctx, tipus);
                ReminderHelper.trackD1Result(ctx, tipus, sentitCom, "not_spamable"); // telemetría
                return;
            }
            // The result is used only here: false reports already and returns, true lets the
            // notification go out.
            if (!ReminderHelper.claimRenewalSlot(ctx, tipus)) {
                ReminderHelper.trackD1Result(ctx, tipus, sentitCom, "already"); // telemetría
                return;
            }
            boolean enviat = false;
            try {
                // Type e4h opens tab 1 through the shared showNotification, so it replaces any
                // other aviso posted under the same notification id.
                AvisoDeVueltaWorker.showNotification(ctx,
                        "e4h",
                        ctx.getString(R.string.push_e4h_title),
                        ctx.getString(R.string.push_e4h_body),
                        1);
                enviat = true;
            } finally {
                // Si no se pudo mostrar, se libera la marca de entrega.
                if (!enviat)
                    synchronized (ReminderHelper.GATE_LOCK) {
                        try {
                            PreferenceManager.getDefaultSharedPreferences(ctx).
                                    edit().putLong("aviso4hEntregadoMs", 0L).commit();
                        } catch (Throwable ignored) {
                        }
                    }
            }
            // Reached only when showNotification returned normally; a throw skips this and goes to
            // the outer catch.
            ReminderHelper.trackD1Result(ctx, tipus, sentitCom, "shown"); // telemetría
        } catch (Throwable fail) {
            // Errors are reported through PUSH_E4H_RESULT directly, with reason error, instead of
            // through trackD1Result.
            Log.w("Aviso4h", "fallo al mostrar el aviso de las 4 horas: " + fail);
            Bundle ev = new Bundle();
            ev.putString("source", sentitCom);
            ev.putString("reason", "error");
            ReminderHelper.logAnalyticsEvent(ctx, "PUSH_E4H_RESULT", ev); // telemetría
        }
    }
}

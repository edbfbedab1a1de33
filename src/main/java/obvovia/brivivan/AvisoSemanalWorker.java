/*
 * Weekly summary job. It checks the flag, permission, business hours and whether the app was
 * opened today, then counts blocked calls over 168 hours, seven days of 24, and shows the weekly
 * notification on tab 4. Unlike the day-one and four-hour avisos it has no isScheduled or
 * claimRenewalSlot step, so every run that passes the checks shows it again. Every path, including
 * a caught throwable, returns success.
 */
package obvovia.brivivan;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * Resumen semanal: cuántas llamadas se bloquearon en la última semana.
 * Si no se bloqueó nada, no se avisa.
 */
public class AvisoSemanalWorker extends Worker {

    /**
     * @param ctx context of app
     * @param params parameter of worker
     */
    public AvisoSemanalWorker(Context ctx, WorkerParameters params) {
        super(ctx, params);
    }

    @Override
    public final Result doWork() {
        final Context ctx = this.getApplicationContext();
        try {
            if (!ReminderHelper.isFlagEnabled("WEEKLY_PUSH_ENABLED"))
                return Result.success();
            if (!ReminderHelper.notificationsEnabled(ctx))
                return Result.success();
            if (!ReminderHelper.isBusinessHours()) {
                // Out of hours, the retry is scheduled under aviso_semanal_reintento and this run
                // still returns success.
                ReminderHelper.rescheduleOutOfBand(ctx, AvisoSemanalWorker.class, "aviso_semanal_reintento");
                return Result.success();
            }
            if (ReminderHelper.openedToday(ctx))
                return Result.success();
            final int blocked = ReminderHelper.countLoggedCallsInLastHours(ctx, 168);
            // Zero or negative counts skip with a PUSH_SCHEDULED event of type weekly; the earlier
            // checks skip without any event.
            if (blocked <= 0) {
                Bundle skip = new Bundle();
                skip.putString("type", "weekly");
                skip.putString("skipped", "nothing_blocked");
                ReminderHelper.logAnalyticsEvent(ctx, "PUSH_SCHEDULED", skip);
                return Result.success();
            }
            AvisoDeVueltaWorker.showNotification(ctx,
                    "weekly",
                    ctx.getResources().getQuantityString(
                            R.plurals.push_weekly_title, blocked, blocked),
                    ctx.getString(R.string.push_weekly_body),
                    4);
        } catch (Throwable fail) {
            Log.w("AvisoSemanal", "fallo en el resumen semanal: " + fail);
        }
        return Result.success();
    }
}

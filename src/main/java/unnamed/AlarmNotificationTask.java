/*
 * Runs the work for an alarm broadcast. It delivers one notice chosen by the flags in priority
 * order: the day-one return notice, then the four-hour notice, then the trial-end reminder, and
 * otherwise the renewal reminder. Any failure during delivery is logged with the notice id. The
 * broadcast's pending result is finished on every path, so the broadcast is completed even when
 * delivery fails.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.util.Log;

import obvovia.brivivan.AvisoAlarmaReceiver;
import obvovia.brivivan.AvisoCuatroHorasWorker;
import obvovia.brivivan.AvisoDeVueltaWorker;
import obvovia.brivivan.ReminderHelper;

public final class AlarmNotificationTask implements Runnable {
    public final boolean isReturnTrip;
    public final Context context;
    public final boolean isFourHourNotice;
    public final boolean useAltChannel;
    public final String noticeId;
    public final BroadcastReceiver.PendingResult pendingResult;

    public AlarmNotificationTask(boolean isReturnTrip,
                          Context context,
                          boolean isFourHourNotice,
                          boolean useAltChannel,
                          String noticeId,
                          BroadcastReceiver.PendingResult pendingResult) {
        this.isReturnTrip = isReturnTrip;
        this.context = context;
        this.isFourHourNotice = isFourHourNotice;
        this.useAltChannel = useAltChannel;
        this.noticeId = noticeId;
        this.pendingResult = pendingResult;
    }

    @Override
    public final void run() {
        String noticeId = this.noticeId;
        int i = AvisoAlarmaReceiver.UNSET_CODE;
        boolean isReturnTrip = this.isReturnTrip;
        Context context = this.context;
        BroadcastReceiver.PendingResult pendingResult = this.pendingResult;
        try {
            // Only the first true flag counts, so isReturnTrip wins over isFourHourNotice, which
            // wins over useAltChannel.
            if (isReturnTrip) {
                AvisoDeVueltaWorker.tryShowAdvice(context, "alarm");
            } else if (this.isFourHourNotice) {
                AvisoCuatroHorasWorker.tryShowAdvice(context, "alarm");
            } else if (this.useAltChannel) {
                ReminderHelper.deliverReminder(context, ReminderHelper.trialEndReminder);
            } else {
                ReminderHelper.deliverReminder(context, ReminderHelper.renewalReminder);
            }
        } catch (Throwable th) {
            try {
                Log.w("AvisoAlarma", "fallo entregando el aviso " + noticeId + ": " + th);
            } catch (Throwable th2) {
                // If logging itself throws, finish() runs before the error is rethrown, so the
                // pending result is finished once on this path too.
                pendingResult.finish();
                throw th2;
            }
        }
        pendingResult.finish();
    }
}

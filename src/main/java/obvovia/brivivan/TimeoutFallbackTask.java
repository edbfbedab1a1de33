/*
 * Waits 3.5 s and then answers the call, unless it was interrupted or the shared answeredFlag is
 * already set. It first reports a SCREENING_TIMEOUT event naming the fallback used and the
 * cold-start value. It then passes either the stored fast result or an ALLOW/NONE result to
 * processCall, along with the original start time.
 */
package obvovia.brivivan;

import android.os.Bundle;
import android.telecom.Call;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/** Responde a la llamada si la evaluación no terminó en 3,5 s. */
public final class TimeoutFallbackTask implements Runnable {
    public final BSCallScreeningService screeningService;
    /**
     * Shared with ScreeningTask and passed on to processCall; read once after the sleep to decide
     * whether to skip answering.
     */
    public final AtomicBoolean answeredFlag;
    /**
     * Filled by the fast evaluation; still null if no result had arrived by the deadline.
     */
    public final AtomicReference<ScreeningResult> result;
    public final Call.Details details;
    public final String incomingNumber;
    /**
     * The start time taken in ScreeningTask, passed through unchanged instead of the moment the
     * timeout fires.
     */
    public final long startTimeMs;

    public TimeoutFallbackTask(final BSCallScreeningService screeningService, final AtomicBoolean answeredFlag,
                         final AtomicReference<ScreeningResult> result, final Call.Details details,
                         final String incomingNumber, final long startTimeMs) {
        this.screeningService = screeningService;
        this.answeredFlag = answeredFlag;
        this.result = result;
        this.details = details;
        this.incomingNumber = incomingNumber;
        this.startTimeMs = startTimeMs;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(3500);
        } catch (InterruptedException e) {
            // Interruption comes from ScreeningTask after its evaluation ends, so this thread
            // exits without reporting.
            return;
        }
        // A set flag means the call was already answered, so nothing is logged or sent.
        if (answeredFlag.get()) return;
        final ScreeningResult fast = result.get();
        final Bundle params = new Bundle();
        final boolean hasFastResult = fast != null;
        params.putString("fallback", hasFastResult ? "fast_path" : "allow");
        // For example, with no fast result the event carries fallback=allow and action=ALLOW; with
        // one, it carries fast_path and the stored action's string form.
        params.putString("action", hasFastResult ? String.valueOf(fast.action) : "ALLOW");
        params.putString("cold_start", AnalyticsLogger.coldStart());
        AnalyticsLogger.logEvent(screeningService, "SCREENING_TIMEOUT", params);
        final ScreeningResult decision = fast != null ? fast
                : new ScreeningResult(CustomBroadcastReceiver.ScreeningAction.ALLOW,
                CustomBroadcastReceiver.ScreeningReason.NONE, incomingNumber, 0);
        screeningService.processCall(details, decision, incomingNumber, startTimeMs, answeredFlag);
    }
}

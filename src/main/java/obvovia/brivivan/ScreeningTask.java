/*
 * Makes one screening decision for an incoming call and races it against a daemon fallback thread
 * that is started first. Both sides share an AtomicReference, which the fast evaluation fills, and
 * an AtomicBoolean that each passes to processCall. If the full evaluation runs late, the fallback
 * can answer with the fast result. Once its own evaluation ends or fails, the task interrupts the
 * fallback and calls processCall with whatever it has.
 */
package obvovia.brivivan;

import android.net.Uri;
import android.os.Bundle;
import android.telecom.Call;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/** Evalúa la llamada entrante con un hilo de respaldo que responde a los 3,5 s. */
public final class ScreeningTask implements Runnable {

    public final BSCallScreeningService screeningService;
    public final Call.Details details;

    public ScreeningTask(final BSCallScreeningService screeningService, final Call.Details details) {
        this.screeningService = screeningService;
        this.details = details;
    }

    @Override
    public final void run() {
        final long startMs = System.currentTimeMillis();
        final Uri hn = details.getHandle();
        String incomingNumber = null;
        if (hn != null) {
            final String raw = hn.getSchemeSpecificPart();
            // A handle whose scheme-specific part is null or only whitespace counts as no number,
            // so evaluation receives null.
            incomingNumber = (raw == null || raw.trim().isEmpty()) ? null : raw;
        }

        final AtomicBoolean answeredFlag = new AtomicBoolean(false);
        // Stays null until the first evaluateCall returns, and is then read by the fallback thread
        // and by the catch block below.
        final AtomicReference<ScreeningResult> result = new AtomicReference<ScreeningResult>(null);

        Thread fallback = new Thread(new TimeoutFallbackTask(screeningService, answeredFlag, result, details, incomingNumber, startMs),
                "bs-screening-plazo");
        // Daemon, so the pending 3.5 s sleep does not keep the process alive.
        fallback.setDaemon(true);
        fallback.start();

        //primero la evaluación rápida; si no hay contacto, la completa
        ScreeningResult computed;
        try {
            computed = CustomBroadcastReceiver.evaluateCall(screeningService, incomingNumber, true);
            // Stored before the second pass, so a timeout or an exception in the full evaluation
            // still has this result to fall back on.
            result.set(computed);
            // Only a NO_CONTACT reason triggers the second evaluation with false; any other first
            // result is final.
            if (computed.reason == CustomBroadcastReceiver.ScreeningReason.NO_CONTACT) {
                computed = CustomBroadcastReceiver.evaluateCall(screeningService, incomingNumber, false);
            }
        } catch (Throwable t) {
            android.util.Log.e("BSCallScreeningService", "evaluateIncomingCall fallo", t);
            // The event reports fast_path when the first evaluation completed and allow otherwise.
            // computed then takes the stored result, which is null in the allow case.
            final boolean fastPathLoaded = result.get() != null;
            final Bundle errorParams = new Bundle();
            errorParams.putString("fallback", fastPathLoaded ? "fast_path" : "allow");
            errorParams.putString("cold_start", AnalyticsLogger.coldStart());
            AnalyticsLogger.logEvent(screeningService, "SCREENING_ERROR", errorParams);
            computed = result.get();
        }
        // Wakes the fallback if it is still sleeping, so it returns without answering.
        fallback.interrupt();
        // A null result here means the first evaluation threw, so the call is allowed with reason
        // NONE and a zero last argument.
        screeningService.processCall(details, computed == null
                ? new ScreeningResult(CustomBroadcastReceiver.ScreeningAction.ALLOW,
                CustomBroadcastReceiver.ScreeningReason.NONE, incomingNumber, 0) : computed,
                incomingNumber, startMs, answeredFlag);
    }
}

/*
 * Screens one incoming call for BSCallScreeningService under a deadline. It starts a daemon
 * ScreeningTimeoutTask, then calls CustomBroadcastReceiver.screenCall with true. When that
 * result's reason is NO_CONTACT, it calls screenCall again with false. It then interrupts
 * the watcher and hands the verdict to applyVerdict. The shared decided flag and result
 * reference let the watcher fall back to the first-pass verdict, or to ALLOW, if evaluation
 * overruns.
 */
package obvovia.brivivan;

import android.net.Uri;
import android.os.Bundle;
import android.telecom.Call;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class CallScreeningTask implements Runnable {

    public final BSCallScreeningService service;
    public final Call.Details details;

    public CallScreeningTask(BSCallScreeningService service, Call.Details details) {
        this.service = service;
        this.details = details;
    }

    @Override
    public void run() {
        final long t = System.currentTimeMillis();
        Uri handleUri = details.getHandle();
        final String phoneNumber = handleUri != null ? handleUri.getSchemeSpecificPart() : null;
        // A missing, empty or blank number becomes a null handle; a number with surrounding spaces
        // is kept untrimmed.
        final String handle = (phoneNumber != null && !phoneNumber.trim().isEmpty()) ? phoneNumber : null;
        final AtomicBoolean decided = new AtomicBoolean(false);
        final AtomicReference<ScreeningVerdict> result = new AtomicReference<>(null);

        Thread timeoutWatcher = new Thread(
                new ScreeningTimeoutTask(service, decided, result, details, handle, t),
                "bs-screening-plazo");
        // As a daemon, the watcher never keeps the process alive on its own.
        timeoutWatcher.setDaemon(true);
        timeoutWatcher.start();

        ScreeningVerdict verdict = null;
        try {
            verdict = CustomBroadcastReceiver.screenCall(service, handle, true);
            // Storing the first verdict before the second pass lets both the catch block and the
            // watcher fall back to it if the later pass fails or overruns.
            result.set(verdict);
            if (verdict.reason == CustomBroadcastReceiver.ScreeningReason.NO_CONTACT) {
                verdict = CustomBroadcastReceiver.screenCall(service, handle, false);
            }
        } catch (Throwable th) {
            Log.e("BSCallScreeningService", "evaluateIncomingCall fallo", th);
            // The fallback label records whether the first-pass verdict was already stored when
            // the error hit.
            boolean hadFastPath = result.get() != null;
            Bundle params = new Bundle();
            params.putString("fallback", hadFastPath ? "fast_path" : "allow");
            params.putString("cold_start", AnalyticsUtil.getStartupRecency());
            AnalyticsUtil.logAnalyticsEvent(service, "SCREENING_ERROR", params);
            verdict = result.get();
        }

        // Interrupting makes a sleeping watcher return at once; if it has already woken, both
        // threads may reach applyVerdict with the same decided flag.
        timeoutWatcher.interrupt();

        // Null only when evaluation failed before storing anything; the call is then allowed with
        // reason NONE and 0.
        if (verdict == null) {
            verdict = new ScreeningVerdict(
                CustomBroadcastReceiver.ScreeningAction.ALLOW,
                CustomBroadcastReceiver.ScreeningReason.NONE,
                handle, 0);
        }
        service.applyVerdict(details, verdict, handle, t, decided);
    }
}

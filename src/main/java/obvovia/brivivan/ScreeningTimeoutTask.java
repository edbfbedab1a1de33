/*
 * Deadline watcher paired with CallScreeningTask. After sleeping 3500 ms, unless it was
 * interrupted or decided is already set, it logs SCREENING_TIMEOUT and passes the best verdict
 * known so far to applyVerdict. It shares only the decided flag and the result reference with
 * the evaluating thread.
 */
package obvovia.brivivan;

import android.os.Bundle;
import android.telecom.Call;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class ScreeningTimeoutTask implements Runnable {

    public final BSCallScreeningService service;
    public final AtomicBoolean decided;
    public final AtomicReference<ScreeningVerdict> result;
    public final Call.Details details;
    public final String handle;
    public final long startTime;

    public ScreeningTimeoutTask(BSCallScreeningService service,
                         AtomicBoolean decided,
                         AtomicReference<ScreeningVerdict> result,
                         Call.Details details,
                         String handle,
                         long startTime) {
        this.service = service;
        this.decided = decided;
        this.result = result;
        this.details = details;
        this.handle = handle;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(3500);
        } catch (InterruptedException ie) {
            // An interrupt means evaluation finished in time, so the watcher exits without logging
            // or deciding.
            return;
        }
        if (decided.get()) return;

        ScreeningVerdict v = result.get();
        Bundle params = new Bundle();
        // If the first pass stored a verdict, fallback is "fast_path" and action is its action's
        // string value; otherwise they are "allow" and "ALLOW".
        params.putString("fallback", v == null ? "allow" : "fast_path");
        params.putString("action", v == null ? "ALLOW" : String.valueOf(v.action));
        params.putString("cold_start", AnalyticsUtil.getStartupRecency());
        AnalyticsUtil.logAnalyticsEvent(service, "SCREENING_TIMEOUT", params);

        if (v == null) {
            v = new ScreeningVerdict(
                CustomBroadcastReceiver.ScreeningAction.ALLOW,
                CustomBroadcastReceiver.ScreeningReason.NONE,
                handle, 0);
        }
        // Passes the start time captured when screening began, not the current time.
        service.applyVerdict(details, v, handle, startTime, decided);
    }
}

/*
 * Handles dismissal of a UMP consent form for a ConsentManager. It logs how long the form was open
 * since startTime and clears formShowing. On error it resets formStarted and schedules a retry; on
 * success it sends a UMP_DECISION analytics event with the consent status and whether ads can be
 * requested. Both kind branches end by calling isPrivacyOptionsRequired and runPendingCallbacks,
 * so queued callbacks run after every dismissal, whatever its outcome. The default branch also
 * logs the error message and runs the analytics step before the error check.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.firebase.analytics.FirebaseAnalytics;

import obvovia.brivivan.CustomBroadcastReceiver;
import obvovia.brivivan.MainActivity;

public final class ConsentFormListener implements ConsentForm.OnConsentFormDismissedListener {
    public final Activity activity;
    public final long startTime;
    public final ConsentManager strategy;
    /**
     * Selects the branch in onConsentFormDismissed: 0 takes the first case and any other value
     * takes the default.
     */
    public final int kind;

    public ConsentFormListener(ConsentManager adStrategyContext, long startTime, Activity mainActivity, int kind) {
        this.kind = kind;
        this.strategy = adStrategyContext;
        this.startTime = startTime;
        this.activity = mainActivity;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        // Stays empty unless the form reported an error, so a successful dismissal logs just the
        // elapsed milliseconds.
        String errorSuffix = "";
        switch (this.kind) {
            case 0:
                ConsentManager strategy = this.strategy;
                long startTime = this.startTime;
                Activity activity = this.activity;
                StringBuilder append = new StringBuilder("UMP: formulario resuelto tras ")
                        .append(System.currentTimeMillis() - startTime)
                        .append(" ms");
                if (formError != null) {
                    errorSuffix = " (con error)";
                }
                Log.d("AdStrategy", append.append(errorSuffix).toString());
                // Cleared on both outcomes, before the error check.
                strategy.formShowing = false;
                if (formError != null) {
                    // An error sends no analytics event. It resets formStarted and hands the same
                    // activity to scheduleRetry.
                    strategy.formStarted = false;
                    strategy.scheduleRetry(activity);
                } else {
                    // Any failure while building or sending the event is swallowed, so the pending
                    // callbacks below still run.
                    try {
                        Bundle eventBundle = new Bundle();
                        int status = strategy.consentInfo.getConsentStatus();
                        // Maps the UMP consent status code to a label: 3 is obtained, 2 is
                        // required, 1 is not_required, and anything else, such as 0, is unknown.
                        // For example, status 2 gives "required".
                        String statusName = status == 3 ? "obtained" : status == 2 ? "required" : status == 1 ? "not_required" : "unknown";
                        eventBundle.putString("status", statusName);
                        eventBundle.putString("can_request_ads", strategy.consentInfo.canRequestAds() ? "true" : "false");
                        int unusedFilter = CustomBroadcastReceiver.previousInterruptionFilter;
                        // Creates the shared analytics instance on MainActivity lazily, if nothing
                        // has set it yet.
                        if (MainActivity.analytics == null) {
                            MainActivity.analytics = FirebaseAnalytics.getInstance(activity);
                        }
                        MainActivity.analytics.logEvent("UMP_DECISION", eventBundle);
                    } catch (Throwable analyticsError) {
                        // Non-critical error, ignore
                    }
                }
                // The return value is not used here.
                strategy.isPrivacyOptionsRequired();
                // Runs on success and on error alike, after the form state has been updated.
                strategy.runPendingCallbacks();
                break;
            // Same flow as case 0, but the analytics step comes first and the error path also logs
            // the form error's message.
            default:
                ConsentManager strategy2 = this.strategy;
                long startTime2 = this.startTime;
                Activity activity2 = this.activity;
                StringBuilder append2 = new StringBuilder("UMP: formulario resuelto tras ")
                        .append(System.currentTimeMillis() - startTime2)
                        .append(" ms");
                if (formError != null) {
                    errorSuffix = " (con error)";
                }
                Log.d("AdStrategy", append2.append(errorSuffix).toString());
                strategy2.formShowing = false;
                if (formError == null) {
                    try {
                        Bundle eventBundle2 = new Bundle();
                        int status = strategy2.consentInfo.getConsentStatus();
                        String statusName = status == 3 ? "obtained" : status == 2 ? "required" : status == 1 ? "not_required" : "unknown";
                        eventBundle2.putString("status", statusName);
                        eventBundle2.putString("can_request_ads", strategy2.consentInfo.canRequestAds() ? "true" : "false");
                        int unusedFilter = CustomBroadcastReceiver.previousInterruptionFilter;
                        if (MainActivity.analytics == null) {
                            MainActivity.analytics = FirebaseAnalytics.getInstance(activity2);
                        }
                        MainActivity.analytics.logEvent("UMP_DECISION", eventBundle2);
                    } catch (Throwable analyticsError2) {
                        // Non-critical error, ignore
                    }
                }
                if (formError != null) {
                    // Reached only when formError is non-null, so getMessage is called on a real
                    // error.
                    Log.d("AdStrategy", "UMP form error: " + formError.getMessage());
                    strategy2.formStarted = false;
                    strategy2.scheduleRetry(activity2);
                }
                strategy2.isPrivacyOptionsRequired();
                strategy2.runPendingCallbacks();
                break;
        }
    }
}

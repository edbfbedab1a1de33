/*
 * Receives the result of a UMP consent-info update for a ConsentManager. On success it marks the
 * info as loaded and asks the manager to show the form for the stored activity. On failure it logs
 * the error, resets formStarted, schedules a retry and runs the pending callbacks, so queued work
 * is not left waiting on a failed update.
 */
package app.ui;

import android.app.Activity;
import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final Activity activity;
    public final ConsentManager strategy;

    public ConsentUpdateListener(ConsentManager adStrategyContext, Activity mainActivity) {
        this.strategy = adStrategyContext;
        this.activity = mainActivity;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        ConsentManager strategy = this.strategy;
        Activity activity = this.activity;
        // The flag is written under the manager's lock; showForm runs after the lock is released.
        synchronized (strategy) {
            strategy.infoLoaded = true;
        }
        strategy.showForm(activity);
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        Log.d("AdStrategy", "UMP update error: " + error.getMessage());
        ConsentManager strategy = this.strategy;
        strategy.formStarted = false;
        strategy.scheduleRetry(activity);
        strategy.runPendingCallbacks();
    }
}

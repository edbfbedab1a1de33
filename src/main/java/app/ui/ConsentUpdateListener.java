package app.ui;

import android.app.Activity;
import android.util.Log;

import consent.ConsentUpdateFailureListener;
import consent.ConsentUpdateSuccessListener;

import errors.ConsentFormError;

/**
 * Handles the result of a consent info update for ConsentManager.
 */
public final class ConsentUpdateListener implements ConsentUpdateSuccessListener, ConsentUpdateFailureListener {
    public final Activity activity;
    public final ConsentManager strategy;

    public ConsentUpdateListener(ConsentManager adStrategyContext, Activity mainActivity) {
        this.strategy = adStrategyContext;
        this.activity = mainActivity;
    }

    @Override
    public void onConsentInfoUpdated() {
        ConsentManager strategy = this.strategy;
        Activity activity = this.activity;
        // The flag is written under the manager's lock; continueConsentFlow runs after the lock is
        // released.
        synchronized (strategy) {
            strategy.consentInfoUpdated = true;
        }
        strategy.continueConsentFlow(activity);
    }

    @Override
    public void onConsentInfoUpdateFailed(ConsentFormError error) {
        Log.d("AdStrategy", "UMP update error: " + error.message);
        ConsentManager strategy = this.strategy;
        // On failure formStarted is cleared and a retry is scheduled. Pending callbacks still run,
        // so waiting callers are not left blocked.
        strategy.formStarted = false;
        strategy.scheduleRetry(activity);
        strategy.runPendingCallbacks();
    }
}

package androidx.work.impl;

import android.app.Activity;
import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import app.ui.ConsentManager;

/**
 * Failure callback told apart by kind. Kind 20 (target a ConsentManager): the consent info
 * preload failed, so the preload flag is cleared and a gatherConsent that was waiting for it
 * retries later, as after a failed info update.
 */
public final class m_2 implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final int kind;
    public final Object target;

    public m_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        ConsentManager manager = (ConsentManager) target;
        Log.d("AdStrategy", "UMP: precarga de info fallo: " + formError.getMessage());
        Activity pending;
        synchronized (manager) {
            manager.infoPreloading = false;
            pending = manager.pendingActivity;
            manager.pendingActivity = null;
        }
        if (pending != null) {
            manager.formStarted = false;
            manager.scheduleRetry(pending);
            manager.runPendingCallbacks();
        }
    }

    // Play Billing's purchases-updated callback (TaskRunnable kind 26, an async billing call that
    // timed out): billing is a stand-in here, so no purchase waits on it.
    public void m(Object billingResult, Object purchases) {
    }
}

package androidx.work.impl;

import android.app.Activity;
import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import java.util.List;

import app.ui.ConsentManager;
import unnamed.BillingResult;
import unnamed.CallbackWrapper;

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

    // Kind 19 (target a BillingManager): Play Billing's purchases-query answer (TaskRunnable kind
    // 26 when the query timed out), handed on to BillingManager's query listener as its own
    // queryPurchases does.
    public void m(Object billingResult, Object purchases) {
        new CallbackWrapper(target, (byte) 2).onPurchasesResult(new BillingResult(((x2.c_2) billingResult).a, null), (List) purchases);
    }
}

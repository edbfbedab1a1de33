/*
 * One callback class told apart by kind, like the other merged classes. Kind 17 receives the "fast"
 * number analysis of the number-details screen, kind 2 the answer of the billing purchases query,
 * kind 26 the end of a wakeful messaging bind, and the metrics transport of in-app messaging sends
 * through send (nothing is sent here).
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import java.util.List;

import obvovia.brivivan.NumberDetails;
import obvovia.brivivan.R;

public final class CallbackWrapper implements AnalysisCallback, PurchasesResponseListener, TaskCompleteListener {
    public final byte kind;
    public final Object target;

    public CallbackWrapper(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 17: the fast lookup usually answers well before the deep one. While no result has been
     * drawn yet, it fills the analysis card the same way the deep result does (MultiTaskCallback
     * kind 11), which later redraws it. A fast answer with nothing in it waits for the deep one.
     */
    @Override
    public final void renderAnalysis(NumberAnalysis analysis) {
        NumberDetails details = (NumberDetails) this.target;
        View root = details.getView();
        if (details.analysisRequested || root == null || !details.A()) {
            return;
        }
        if (analysis.caller.isEmpty() && "desconocido".equals(analysis.category) && analysis.evidence.isEmpty()) {
            return;
        }
        new MultiTaskCallback(details, root, root.findViewById(R.id.analysisCard), (byte) 11).renderAnalysis(analysis);
    }

    /**
     * Kind 2: the subscriptions the store still holds. None means the subscription is gone, so
     * premium is switched off; each purchase found is verified and acknowledged again.
     */
    @Override
    public final void onPurchasesResult(BillingResult result, List purchases) {
        BillingManager manager = (BillingManager) this.target;
        Log.v("Billing", "queryPurchases: code=" + result.responseCode);
        if (result.responseCode != 0) {
            return;
        }
        if (purchases == null || purchases.isEmpty()) {
            manager.setPremiumStatus(false);
            return;
        }
        for (Object purchase : purchases) {
            manager.verifyPurchase2((Purchase) purchase);
            manager.verifyOnServer((Purchase) purchase);
        }
    }

    /**
     * Kind 26: the bind for a wakeful intent finished, so the wake lock taken for it is released.
     */
    @Override
    public final void onComplete(Task2 task) {
        Intent intent = (Intent) this.target;
        synchronized (WakeLockManager.LOCK) {
            if (intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false)) {
                intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false);
                if (WakeLockManager.wakeLock != null && WakeLockManager.wakeLock.isHeld()) {
                    WakeLockManager.wakeLock.release();
                }
            }
        }
    }

    /** In-app messaging metrics transport: events are dropped, nothing leaves the device. */
    public final void send(byte[] event) {
    }
}

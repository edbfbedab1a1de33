/*
 * Runnable run for a BillingManager, where the action code picks one of three jobs. Starting a
 * connection posts the manager's timeout task on its main handler. When that timeout runs and the
 * manager's reconnectPending flag is still set, it clears the flag and the billing-starting flag
 * in MainActivity. It then broadcasts an error and notifies and drops the pending listener. The
 * flag is state shared between the two paths: once a connection failure or a timeout clears it, a
 * later timeout does nothing.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.concurrent.atomic.AtomicBoolean;

import obvovia.brivivan.MainActivity;
import unnamed.BillingClientStateListener;
import unnamed.BillingListener;
import unnamed.BillingManager;

public final class BillingConnectionTask implements Runnable {
    public final int action;
    public final BillingManager owner;

    public BillingConnectionTask(BillingManager owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // 0 handles the connection timeout, 1 starts a connection, and any other value calls
        // startConnection.
        switch (action) {
            case 0:
                BillingManager mgr = owner;
                // getAndSet tests and clears the flag in one atomic step, so the error handling
                // runs at most once for each time the flag was set.
                if (((AtomicBoolean) mgr.reconnectPending).getAndSet(false)) {
                    // Timeout: billing no disponible
                    Log.w("Billing", "startConnection timeout: billing no disponible (sin Play Store?)");
                    MainActivity.billingStarting = false;
                    ((Handler) mgr.mainHandler).removeCallbacks((Runnable) mgr.reconnectTask);
                    try {
                        // The broadcast with error=true tells local receivers that no product list
                        // is coming. A failure here is swallowed so the listener below is still
                        // told.
                        if (mgr.appContext != null) {
                            Intent intent = new Intent("obvovia.brivivan.ACTION_BILLING_PRODUCTS_READY");
                            intent.putExtra("error", true);
                            LocalBroadcastManager.getInstance((Context) mgr.appContext).sendBroadcast(intent);
                        }
                    } catch (Throwable ignored) {}
                    if (mgr.pendingListener != null) {
                        try { ((BillingListener) mgr.pendingListener).onError(); } catch (Throwable ignored) {}
                        // Cleared after notifying so the same listener is not reused by a later
                        // attempt.
                        mgr.pendingListener = null;
                    }
                }
                break;
            case 1:
                BillingManager bm = owner;
                Runnable timeout = (Runnable) bm.reconnectTask;
                Handler h = (Handler) bm.mainHandler;
                try {
                    BillingManager.billingClient.startConnection((BillingClientStateListener) bm.connectionListener);
                    // Any earlier timeout is removed before posting a fresh one, so only one 8000
                    // ms (8 s) countdown is pending per connection attempt.
                    h.removeCallbacks(timeout);
                    h.postDelayed(timeout, 8000L);
                } catch (Throwable t) {
                    ((AtomicBoolean) bm.reconnectPending).set(false);
                    bm.scheduleReconnect();
                }
                break;
            default:
                owner.startConnection();
                break;
        }
    }
}

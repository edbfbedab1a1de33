/*
 * Relays billing outcomes to the main thread. On success, kind 0 posts a SubscriptionRunnable for
 * the fragment with code 3, and other kinds post BillingRunnable code 1. On failure, kind 0 posts
 * a d_2 with code 29, and other kinds log and post BillingRunnable code 0.
 */
package app.ui;

import android.util.Log;

public final class BillingCallback2 implements BillingCallback {
    public final int kind;
    public final SubscriptionFragment billingClient;

    public BillingCallback2(SubscriptionFragment billingClient, int kind) {
        this.kind = kind;
        this.billingClient = billingClient;
    }

    @Override
    public final void onSuccess2() {
        switch (this.kind) {
            case 0: {
                final SubscriptionFragment subscriptionFragment = this.billingClient;
                SubscriptionFragment.runOnMainThread(new SubscriptionRunnable(subscriptionFragment, 3));
                break;
            }
            default: {
                SubscriptionFragment.runOnMainThread(new BillingRunnable(this, 1));
                break;
            }
        }
    }

    @Override
    public final void onFailure() {
        switch (this.kind) {
            case 0: {
                SubscriptionFragment.runOnMainThread(new androidx.activity.d_2(29, this));
                break;
            }
            default: {
                Log.v("Billing", "onBillingFailed");
                SubscriptionFragment.runOnMainThread(new BillingRunnable(this, 0));
                break;
            }
        }

    }
}

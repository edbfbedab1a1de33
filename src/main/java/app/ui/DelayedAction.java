package app.ui;

import obvovia.brivivan.MainActivity;

/**
 * Switches ads off or on, updating the {@code adsEnabled} flag.
 */
public final class DelayedAction implements Runnable {

    public final int mode;
    public final BillingCallback2 owner;

    /**
     * @param mode 0 for deactivating ads, any other value for activating them.
     */
    public DelayedAction(BillingCallback2 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (mode == 0) {
            BillingCallback2 owner = this.owner;
            // The static flag is updated before the billing client call, so it already holds the
            // new value during disableAds. The enable branch follows the same order.
            MainActivity.adsEnabled = false;
            owner.billingClient.disableAds();
        } else {
            BillingCallback2 owner = this.owner;
            MainActivity.adsEnabled = true;
            owner.billingClient.enableAds();
        }
    }
}

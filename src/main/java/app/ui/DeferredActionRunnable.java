package app.ui;

import unnamed.SubscriptionFragment;

/**
 * kind 0 refreshes the premium layout, 1 auto-clicks, 2 shows the billing error, and any other value loads
 * subscription data.
 */
public final class DeferredActionRunnable implements Runnable {
    public final int kind;
    public final SubscriptionFragment sf;

    public DeferredActionRunnable(SubscriptionFragment sf, int kind) { this.kind = kind; this.sf = sf; }

    @Override
    public final void run() {
        switch (kind) {
            case 0 ->
                    sf.refreshPremiumLayout(com.bumptech.glide.f_2.j(sf.Z()));
            case 1 ->
                    sf.performAutoClick();
            case 2 ->
                    sf.showBillingError();
            default ->
                    sf.loadSubscriptionData();
        }
    }
}

package unnamed;

import android.view.View;

/**
 * Told by BillingManager.finishPurchaseFlow how the purchase sheet opened from the subscription
 * tab ended: the loading overlay goes away and, after a purchase, the tab shows its premium state.
 */
public final class SubscriptionCheckCallback {
    public final SubscriptionFragment fragment;

    public SubscriptionCheckCallback(SubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    public final void onFinished(boolean purchased) {
        SubscriptionFragment.runOnMainThread(() -> {
            SubscriptionFragment f = fragment;
            if (!f.A()) return;
            if (f.loadingOverlay != null) f.loadingOverlay.setVisibility(View.GONE);
            if (purchased) f.refreshPremiumLayout(AdUtils.isPremium(f.Z()));
        });
    }
}

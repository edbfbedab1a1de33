/* Stands in for Google Play Billing's BillingClient.Builder. */
package unnamed;

import android.content.Context;

public final class BillingClientBuilder {
    public final Context context;
    /** The PurchasesUpdatedListener; the stand-in store never completes a purchase, so it is not called. */
    public Object listener;

    public BillingClientBuilder(Context context) {
        this.context = context;
    }

    public BillingClientBuilder enablePendingPurchases() {
        return this;
    }

    public BillingClient build() {
        return new BillingClient(context);
    }
}

/* Stands in for Google Play Billing's BillingClientStateListener. */
package unnamed;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult result);

    void onBillingServiceDisconnected();
}

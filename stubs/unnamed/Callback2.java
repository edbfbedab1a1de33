/* Stands in for Google Play Billing's BillingFlowParams.SubscriptionUpdateParams (none: a new purchase). */
package unnamed;

public final class Callback2 {
    public Callback2(byte kind) {
    }
}

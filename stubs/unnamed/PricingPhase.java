/* Stands in for Google Play Billing's ProductDetails.PricingPhase. */
package unnamed;

/**
 * Lacks the billing class's recurrence mode and billing-cycle count.
 */
public final class PricingPhase {
    public final String billingPeriod;
    public final long priceMicros;
    public final String currencyCode;
    public final String formattedPrice;

    public PricingPhase(String billingPeriod, long priceMicros, String currencyCode, String formattedPrice) {
        this.billingPeriod = billingPeriod;
        this.priceMicros = priceMicros;
        this.currencyCode = currencyCode;
        this.formattedPrice = formattedPrice;
    }
}

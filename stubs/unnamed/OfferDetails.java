/* Stands in for Google Play Billing's ProductDetails.SubscriptionOfferDetails. */
package unnamed;

import java.util.ArrayList;

public final class OfferDetails {
    public final String basePlanId;
    public final String offerId;
    /**
     * Empty here; Play Billing reads tags from offer JSON.
     */
    public final ArrayList offerTags = new ArrayList();
    public final String offerToken;
    public final PricingPhases pricingPhases = new PricingPhases();

    public OfferDetails(String basePlanId, String offerId, String offerToken) {
        this.basePlanId = basePlanId;
        this.offerId = offerId;
        this.offerToken = offerToken;
    }
}

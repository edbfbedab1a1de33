/* Stands in for Google Play Billing's ProductDetails.PricingPhases (phases in order). */
package unnamed;

import java.util.ArrayList;

public final class PricingPhases {
    public final ArrayList phaseList = new ArrayList();
}

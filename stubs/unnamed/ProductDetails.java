/*
 * Stands in for Google Play Billing's ProductDetails of a subscription: the product JSON, its id
 * and its subscription offers. subscription(...) is the stand-in store's catalogue entry for a
 * product id: three base plans (monthly-premium2 P1M, 3month-premium P3M, yearly-premium P1Y),
 * the 3-month and yearly plans with a 7-day free-trial offer. Prices are placeholders in EUR.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;

public final class ProductDetails {
    public final JSONObject json;
    public final String productId;
    public final ArrayList offers = new ArrayList();

    public ProductDetails(JSONObject json) {
        this.json = json;
        this.productId = json.optString("productId");
    }

    /** One-time offer: none for a subscription. */
    public OfferDetails getOneTimeOffer() {
        return null;
    }

    static ProductDetails subscription(String productId, String packageName) {
        JSONObject json = new JSONObject();
        try {
            json.put("productId", productId).put("type", "subs").put("packageName", packageName);
        } catch (JSONException ignored) {
        }
        ProductDetails details = new ProductDetails(json);
        details.addPlan("monthly-premium2", "P1M", 4_990_000L, false);
        details.addPlan("3month-premium", "P3M", 11_990_000L, true);
        details.addPlan("yearly-premium", "P1Y", 29_990_000L, true);
        return details;
    }

    private void addPlan(String basePlanId, String period, long priceMicros, boolean withTrial) {
        OfferDetails base = new OfferDetails(basePlanId, null, "offer:" + productId + ":" + basePlanId);
        base.pricingPhases.phaseList.add(phase(period, priceMicros));
        offers.add(base);
        if (withTrial) {
            OfferDetails trial = new OfferDetails(basePlanId, "free-trial", "offer:" + productId + ":" + basePlanId + ":free-trial");
            trial.offerTags.add("free-trial");
            trial.pricingPhases.phaseList.add(phase("P1W", 0L));
            trial.pricingPhases.phaseList.add(phase(period, priceMicros));
            offers.add(trial);
        }
    }

    private static PricingPhase phase(String period, long priceMicros) {
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
        format.setCurrency(Currency.getInstance("EUR"));
        String formatted = priceMicros == 0L ? "Free" : format.format(priceMicros / 1e6);
        return new PricingPhase(period, priceMicros, "EUR", formatted);
    }
}

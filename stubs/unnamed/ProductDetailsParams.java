/* Stands in for Google Play Billing's BillingFlowParams.ProductDetailsParams (product and offer token). */
package unnamed;

public final class ProductDetailsParams {
    public ProductDetails productDetails;
    public String offerToken;
}

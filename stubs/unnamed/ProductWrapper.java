/* Stands in for Google Play Billing's QueryProductDetailsParams.Product (a subscription product id). */
package unnamed;

public final class ProductWrapper {
    public final String productId;

    public ProductWrapper(ProductBuilder builder) {
        this.productId = builder.productId;
    }
}

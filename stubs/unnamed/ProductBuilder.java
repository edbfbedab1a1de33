/* Stands in for Google Play Billing's QueryProductDetailsParams.Product.Builder. */
package unnamed;

public final class ProductBuilder {
    public String productId;

    public ProductBuilder(byte kind) {
    }
}

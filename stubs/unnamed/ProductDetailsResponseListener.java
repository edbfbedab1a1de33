/* Stands in for Google Play Billing's ProductDetailsResponseListener (list of ProductDetails). */
package unnamed;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult result, List productDetailsList);
}

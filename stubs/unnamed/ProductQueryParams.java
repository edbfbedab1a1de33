/* Stands in for Google Play Billing's QueryProductDetailsParams: the ProductWrapper list to query. */
package unnamed;

import java.util.List;

public final class ProductQueryParams {
    public List productList;
}

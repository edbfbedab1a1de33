/* Stands in for Google Play Billing's PurchasesResponseListener (the app calls it onPurchasesResult). */
package unnamed;

import java.util.List;

public interface PurchasesResponseListener {
    void onPurchasesResult(BillingResult result, List purchases);
}

/* Stands in for Google Play Billing's AcknowledgePurchaseResponseListener; the result is logged. */
package unnamed;

import android.util.Log;

public final class AcknowledgeListener {
    public void onAcknowledgePurchaseResponse(BillingResult result) {
        Log.v("Billing", "acknowledgePurchase: " + result.responseCode);
    }
}

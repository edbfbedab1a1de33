/*
 * Stands in for Google Play Billing's BillingClient (Play Billing is not served here). It connects
 * at once and answers product queries from the stand-in catalogue (ProductDetails.subscription) for
 * the product ids the app asks for. It is unpaid: the purchase sheet is not available
 * (BILLING_UNAVAILABLE), so no purchase ever completes, and the purchase query returns none.
 * Results are delivered on the main thread, as the real client does.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public static final int OK = 0;
    public static final int SERVICE_DISCONNECTED = -1;
    public static final int BILLING_UNAVAILABLE = 3;
    public static final int ITEM_NOT_OWNED = 8;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    BillingClient(Context context) {
        this.context = context;
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(final BillingClientStateListener listener) {
        main.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(new BillingResult(OK, ""));
        });
    }

    public void endConnection() {
        ready = false;
    }

    public void queryProductDetails(ProductQueryParams params, final ProductDetailsResponseListener listener) {
        final ArrayList details = new ArrayList();
        final BillingResult result;
        if (!ready) {
            result = new BillingResult(SERVICE_DISCONNECTED, "not connected");
        } else {
            for (Object product : params.productList) {
                details.add(ProductDetails.subscription(((ProductWrapper) product).productId, context.getPackageName()));
            }
            result = new BillingResult(OK, "");
        }
        main.post(() -> listener.onProductDetailsResponse(result, details));
    }

    public void queryPurchasesAsync(String productType, final PurchasesResponseListener listener) {
        final List none = new ArrayList();
        main.post(() -> listener.onPurchasesResult(new BillingResult(ready ? OK : SERVICE_DISCONNECTED, ""), none));
    }

    public BillingResult launchBillingFlow(Activity activity, ToStringBuilder params) {
        return new BillingResult(BILLING_UNAVAILABLE, "purchases are not available");
    }

    public void acknowledgePurchase(AcknowledgeParams params, final AcknowledgeListener listener) {
        main.post(() -> listener.onAcknowledgePurchaseResponse(new BillingResult(ITEM_NOT_OWNED, "no such purchase")));
    }
}

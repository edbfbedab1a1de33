/*
 * Stands in for Google Play Billing's Purchase: the purchase JSON (purchaseState, acknowledged,
 * autoRenewing, purchaseTime, purchaseToken, productIds). The stand-in store never creates one.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class Purchase {
    public final JSONObject json;

    public Purchase(JSONObject json) {
        this.json = json;
    }

    public String getPurchaseToken() {
        return json.optString("token", json.optString("purchaseToken"));
    }

    public List getProducts() {
        ArrayList products = new ArrayList();
        JSONArray ids = json.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) products.add(ids.optString(i));
        } else if (json.has("productId")) {
            products.add(json.optString("productId"));
        }
        return products;
    }
}

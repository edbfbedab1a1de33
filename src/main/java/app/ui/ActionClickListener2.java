/*
 * Routes one click on a subscription screen according to action. Action 0 opens the Play Store
 * subscription page, pointed at the saved active SKU when one exists. Actions 1 and 2 open the
 * terms and privacy links through the fragment. Any other value either launches a purchase of the
 * selected option or, when billing is unsupported, opens a store listing.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;
import unnamed.BillingManager;
import unnamed.SubscriptionCheckCallback;
import unnamed.SubscriptionFragment;

/**
 * Click listener for SubscriptionFragment views, dispatching by action:
 * manage subscription, terms link, privacy link and purchase.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    public final int action;
    public final SubscriptionFragment f;

    public ActionClickListener2(SubscriptionFragment f, int action) {
        this.action = action;
        this.f = f;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0 -> {
                SubscriptionFragment fragment = this.f;
                String sku = null;
                try {
                    // Any exception while reading the preferences is swallowed and leaves sku
                    // null, so the generic subscriptions page is opened instead.
                    sku = fragment.Z().getSharedPreferences("SubscriptionSettings", 0).getString("active_sku", null);
                } catch (Exception ignored) {}
                String url;
                if (sku != null && !sku.isEmpty()) {
                    // The SKU is URL-encoded and the fragment's package name is appended. For
                    // example, a SKU of "premium monthly" is sent as "premium%20monthly".
                    url = "https://play.google.com/store/account/subscriptions?sku=" + Uri.encode(sku) + "&package="
                            + fragment.Z().getPackageName();
                } else {
                    url = "https://play.google.com/store/account/subscriptions";
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Limiting the intent to the Play Store package makes startActivity throw when
                // that app is missing. The catch below then retries the same URL without the
                // package.
                intent.setPackage("com.android.vending");
                try {
                    fragment.startActivity(intent);
                } catch (Exception e) {
                    // Sin Play Store: abrir con cualquier aplicación.
                    try {
                        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception ignored) {}
                }
            }
            case 1 -> f.openUrl(f.v(R.string.TermsAndConditionsLink));
            case 2 -> f.openUrl(f.v(R.string.PrivacyPolicyLink));
            default -> {
                if (BillingManager.isBillingSupported(BillingManager.billingClient)) {
                    BillingManager billingManager = f.billing;
                    // The callback is replaced before launchPurchase, so the purchase result
                    // reaches a SubscriptionCheckCallback for this fragment and not one left by an
                    // earlier click.
                    billingManager.callback = new SubscriptionCheckCallback(f);
                    // selectedOption must be a valid index into purchaseTokens, or this throws.
                    billingManager.launchPurchase(f.purchaseTokens[f.selectedOption]);
                } else {
                    // This fallback has no package set, so any app that handles the link may open
                    // it. If no app does, the error is only logged.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.callblocker"));
                    try {
                        f.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.e("Billing", "Play Store not found", e);
                    }
                }
            }
        }
    }
}

package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;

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
                androidx.fragment.app.b_2 fragment = this.f;
                String sku = null;
                try {
                    // Any failure reading the preference leaves sku null. That falls back to the
                    // general subscriptions page.
                    sku = fragment.c0().getSharedPreferences("SubscriptionSettings", 0).getString("active_sku", null);
                } catch (Exception ignored) {}
                String url;
                if (sku != null && !sku.isEmpty()) {
                    // Only the sku is URI-encoded. For sku "monthly" the URL ends in
                    // ?sku=monthly&package= followed by the package name.
                    url = "https://play.google.com/store/account/subscriptions?sku=" + Uri.encode(sku) + "&package="
                            + fragment.c0().getPackageName();
                } else {
                    url = "https://play.google.com/store/account/subscriptions";
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Pinned to the Play Store package. If that start throws, the catch retries with
                // any app that can view the URL.
                intent.setPackage("com.android.vending");
                try {
                    fragment.k0(intent);
                } catch (Exception e) {
                    // Sin Play Store: abrir con cualquier aplicación.
                    try {
                        // A second failure is ignored, so the click does nothing.
                        fragment.k0(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception ignored) {}
                }
            }
            case 1 -> f.openUrl(f.x(R.string.TermsAndConditionsLink));
            case 2 -> f.openUrl(f.x(R.string.PrivacyPolicyLink));
            default -> {
                if (MainActivity.billingAvailable) {
                    BillingManager billingManager = f.billingManager;
                    // The callback is set before the purchase is launched.
                    billingManager.purchaseCallback = new androidx.work.impl.m_2(23, f);
                    // selectedIndex must be a valid index into productIds, or this throws.
                    billingManager.launchPurchase(f.productIds[f.selectedIndex]);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.callblocker"));
                    try {
                        f.k0(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.e("Billing", "Play Store not found", e);
                    }
                }
            }
        }
    }
}

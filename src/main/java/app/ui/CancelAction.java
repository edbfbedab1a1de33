/*
 * Turns a dialog cancel into one of several actions chosen by the kind code given at construction,
 * with target holding the object that action works on. Kinds 0, 2 and 4, and any other value, log
 * a paywall exit for "premium_cta_dialog" with reason "dismiss", using the p() value of the target
 * fragment. Kind 1 runs an optional Runnable and kind 3 cancels a Volley request.
 */
package app.ui;

import android.content.DialogInterface;

import java.util.HashSet;

import obvovia.brivivan.AddManually;
import obvovia.brivivan.TimeRangeList;
import unnamed.LookupFragment;
import unnamed.NumberListFragment;
import unnamed.PremiumAnalytics;

public final class CancelAction implements DialogInterface.OnCancelListener {
    public final int kind;
    /**
     * Its runtime type must match what the kind expects, or the cast in onCancel throws
     * ClassCastException.
     */
    public final Object target;

    public CancelAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Every branch returns at once, so only one action runs per cancel.
     */
    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                AddManually addManually = (AddManually) target;
                PremiumAnalytics.logPaywallExit(addManually.p(), "premium_cta_dialog", "dismiss");
                return;
            case 1:
                // A null Runnable is allowed for kind 1 and makes the cancel do nothing.
                Runnable runnable = (Runnable) target;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            case 2:
                NumberListFragment displayList = (NumberListFragment) target;
                PremiumAnalytics.logPaywallExit(displayList.p(), "premium_cta_dialog", "dismiss");
                return;
            case 3:
                ((com.android.volley.Request) target).cancel();
                return;
            case 4:
                LookupFragment lookupFragment = (LookupFragment) target;
                PremiumAnalytics.logPaywallExit(lookupFragment.p(), "premium_cta_dialog", "dismiss");
                return;
            default:
                // Every kind above 4, and any negative kind, lands here, so the target must be a
                // TimeRangeList.
                androidx.fragment.app.b fragment = (TimeRangeList) target;
                HashSet hashSet = TimeRangeList.timeRanges;
                PremiumAnalytics.logPaywallExit(fragment.p(), "premium_cta_dialog", "dismiss");
                return;
        }
    }
}

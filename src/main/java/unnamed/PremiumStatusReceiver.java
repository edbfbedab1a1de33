/*
 * Receives the local broadcast obvovia.brivivan.ACTION_PREMIUM_STATUS_CHANGED for BaseFragment
 * (kind 1): the banner is loaded again or released to match the new premium state.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import obvovia.brivivan.BaseFragment;

public final class PremiumStatusReceiver extends BroadcastReceiver {
    public final byte kind;
    public final Object target;

    public PremiumStatusReceiver(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        BaseFragment fragment = (BaseFragment) target;
        if (fragment.A()) {
            fragment.loadBannerAd();
        }
    }
}

package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;

import obvovia.brivivan.OnboardingActivity;
import obvovia.brivivan.ReminderHelper;

/**
 * Small tasks by kind. 16: after the whitelist interstitial, the number lists are reloaded. 22:
 * the 1.5 s timeout of the onboarding value page; if the call-log scan has not answered, the value
 * page is skipped for the "all set" page. 26: on a background thread, the paywall offer counts the
 * blocked calls and shows the result line in the subscription tab.
 */
public final class RefreshTask implements Runnable {
    public final Object target;
    public final Object arg;
    public final byte kind;

    public RefreshTask(Object target, Object arg, byte kind) {
        this.target = target;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 16: {
                NumberListFragment fragment = (NumberListFragment) target;
                if (fragment.A()) fragment.refreshLists();
                return;
            }
            case 22: {
                OnboardingActivity activity = (OnboardingActivity) target;
                if (activity.isFinishing() || activity.isDestroyed()) return;
                if (((AtomicBoolean) arg).compareAndSet(false, true)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("motivo", "timeout");
                    activity.logEvent(bundle, "ONB_VALUE_SKIPPED");
                    if (activity.pagerAdapter != null) {
                        activity.pagerAdapter.allSetShown = true;
                        activity.pagerAdapter.notifyItemRangeChanged(activity.allSetPage, 1, null);
                    }
                    activity.hideIndicator(activity.valorBPage);
                    activity.goToPage(activity.allSetPage);
                }
                return;
            }
            default: {
                final SubscriptionFragment fragment = (SubscriptionFragment) target;
                final Context context = (Context) arg;
                final int blocked = ReminderHelper.countBlockedCalls(context);
                SubscriptionFragment.runOnMainThread(() -> {
                    if (fragment.A() && fragment.ofertaResultText != null) {
                        fragment.ofertaResultText.setText(ReminderHelper.resultSummary(context, blocked, 0));
                        fragment.ofertaResultText.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }
}

package unnamed;

import android.content.Context;
import android.view.View;

import obvovia.brivivan.ReminderHelper;

/**
 * The code builds it with kind 26 only: on a background thread, the paywall offer counts the blocked calls and
 * shows the result line in the subscription tab.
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

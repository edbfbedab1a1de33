package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Local broadcast receiver of the subscription tab (kind 3): products ready and premium status changes. */
public final class TaggedReceiver extends BroadcastReceiver {
    public final Object target;
    public final byte kind;

    public TaggedReceiver(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        ((SubscriptionFragment) target).onBroadcastReceived(context, intent);
    }
}

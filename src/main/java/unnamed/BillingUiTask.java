/*
 * Main-thread step of the subscription screen's billing connection (TaggedDelegate kind 24): kind 1
 * runs when billing became ready and queries the subscription products with the same listener the
 * screen uses when billing was already available; kind 0 runs when billing failed and shows the
 * billing error. Nothing happens once the screen is detached.
 */
package unnamed;

public final class BillingUiTask implements Runnable {
    public final byte kind;
    public final TaggedDelegate owner;

    public BillingUiTask(TaggedDelegate owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        SubscriptionFragment fragment = (SubscriptionFragment) owner.delegate;
        if (!fragment.A()) {
            return;
        }
        if (kind == 1) {
            fragment.billing.queryProducts(new TypedDispatcher(fragment, (byte) 24));
        } else {
            fragment.showBillingError();
        }
    }
}

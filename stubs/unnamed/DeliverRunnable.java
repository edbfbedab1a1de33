// Stand-in for Remote Config's runnable that hands a rollouts snapshot to a subscriber (not served).
package unnamed;

public final class DeliverRunnable implements Runnable {
    public final RolloutsSubscriber subscriber;
    public final RolloutsSnapshot snapshot;

    public DeliverRunnable(RolloutsSubscriber subscriber, RolloutsSnapshot snapshot, byte kind) {
        this.subscriber = subscriber;
        this.snapshot = snapshot;
    }

    @Override
    public void run() {
        subscriber.onRolloutsStateChanged(snapshot);
    }
}

/*
 * Stands in for RxJava 2's io.reactivex.internal.subscriptions.ScalarSubscription (RxJava is not
 * on the class path): a subscription that holds one value for its subscriber.
 */
package io.reactivex.internal.subscriptions;

import of.b_2;

public final class ScalarSubscription {
    public final Object value;
    public final b_2 subscriber;

    public ScalarSubscription(b_2 subscriber, Object value) {
        this.subscriber = subscriber;
        this.value = value;
    }
}

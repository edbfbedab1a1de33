/*
 * Stands in for RxJava 2's io.reactivex.internal.subscriptions.EmptySubscription (RxJava is not on
 * the class path): hands the subscriber the empty subscription. The stand-in subscriber type
 * (of.b_2) carries no terminal signals, so none follow.
 */
package io.reactivex.internal.subscriptions;

import of.b_2;

public final class EmptySubscription {
    public static final EmptySubscription INSTANCE = new EmptySubscription();

    private EmptySubscription() {
    }

    public static void error(Throwable e, b_2 s) {
        s.h(INSTANCE);
    }

    public static void complete(b_2 s) {
        s.h(INSTANCE);
    }
}

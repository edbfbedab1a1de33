/* Stands in for RxJava's NewThreadWorker (not served) under its obfuscated name: a = its executor,
 * b = disposed. */
package io.reactivex.internal.schedulers;

import java.util.concurrent.ScheduledExecutorService;

public abstract class j_2 extends app.reactive.Worker2 {
    public ScheduledExecutorService a;
    public volatile boolean b;
}

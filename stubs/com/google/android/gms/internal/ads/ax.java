/* Stand-in for a Google Play services internal (obfuscated) that VerificationHelper's library cases name; only the members those lines use (future helpers). */
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ax {
    public static j31 R(zv input, ov0 function, xv executor) {
        return new j31();
    }

    /** The stand-in has no remote cache, so the future fails at once. */
    public static ListenableFuture Q(j31 future, int timeout, TimeUnit unit, ScheduledExecutorService scheduler) {
        return Futures.immediateFailedFuture(new InterruptedException("no remote cache"));
    }

    public static ListenableFuture s(Throwable error) {
        return Futures.immediateFailedFuture(error);
    }
}

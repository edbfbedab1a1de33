/* Stand-in for a Mobile Ads signal generator (obfuscated, not served): c = context, l = ping reporter, X = retry
 * count, C = webview ready; its signals never arrive (ads never fill). */
package com.google.android.gms.ads.nonagon.signalgeneration;

import android.os.Bundle;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class k {
    public Object c;
    public Object l;
    public final AtomicInteger X = new AtomicInteger();
    public final AtomicBoolean C = new AtomicBoolean();

    public Component y4(Object context, Object request, String format, Object adSize, Object info, Bundle extras) {
        return new Component();
    }

    public void w4() {
    }

    public static class Component {
        public final Signals b = new Signals();
    }

    public static class Signals {
        public ListenableFuture d() {
            return Futures.immediateFailedFuture(new IllegalStateException("no ad signals here"));
        }
    }
}

/* Stand-in for Play services' measurement service client (obfuscated d_2, not served): p holds
 * the tasks waiting for the service, q() runs them; V() and d().t() check the calling thread. */
package com.google.android.gms.measurement.internal;

import java.util.List;

public class d_2 {
    public List<Runnable> p;
    private final Worker worker = new Worker();

    public void V() {
    }

    public Worker d() {
        return worker;
    }

    public void q() {
        List<Runnable> pending = p;
        p = null;
        if (pending != null) {
            for (Runnable task : pending) {
                task.run();
            }
        }
    }

    public static final class Worker {
        public void t() {
        }
    }
}

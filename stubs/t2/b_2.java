/*
 * Stand-in for WorkManager 2.10's GreedyScheduler (obfuscated t2.b_2; the served 2.7.1 differs):
 * a.f = the processor (k = lock, c(id) = the running worker, whose a is its WorkSpec), c = lock,
 * f = tracked specs and g = their constraint jobs (by generational id), h = constraints tracker,
 * b = task executor (b = its dispatcher).
 */
package t2;

import java.util.HashMap;
import java.util.Map;

public class b_2 {
    public final Impl a = new Impl();
    public final Object b;
    public final Object c = new Object();
    public final Map f = new HashMap();
    public final Map g = new HashMap();
    public final Object h;

    public b_2(Object b, Object h) {
        this.b = b;
        this.h = h;
    }

    public static class Impl {
        public final Processor f = new Processor();
    }

    public static class Processor {
        public final Object k = new Object();
        public final Map<String, Worker> running = new HashMap<>();

        public Worker c(String workSpecId) {
            return running.get(workSpecId);
        }
    }

    public static class Worker {
        public u2.p_2 a;
    }
}

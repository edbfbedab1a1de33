/* Stand-in for a Play services phenotype internal (obfuscated gc): the shared cache and default resolver. */
package com.google.android.gms.internal.measurement;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class gc {
    public static final u5_2 i = new u5_2(0, new ConcurrentHashMap());
    public static final yb_2 j = new yb_2();

    // A flag store: e = it keeps a snapshot, a = the snapshot (null when cleared), h.W() = the
    // snapshot is stale, g.b = how many times a snapshot was cleared.
    public boolean e;
    public Snapshot a;
    public final Staleness h = new Staleness();
    public final u5_2 g = new u5_2(0, new AtomicInteger());

    public static class Snapshot {
        public boolean a;
        public Object e;
    }

    public static class Staleness {
        public boolean W() {
            return false;
        }
    }
}


/* Stand-in for a Play services phenotype internal (obfuscated fc): builds a missing entry. */
package com.google.android.gms.internal.measurement;

import java.util.function.Function;

public class fc implements Function<Object, Object> {
    public final ea_2 request;
    public final yb_2 resolver;
    public final cb_2 loaded;

    public fc(ea_2 request, yb_2 resolver, cb_2 loaded) {
        this.request = request;
        this.resolver = resolver;
        this.loaded = loaded;
    }

    @Override
    public Object apply(Object key) {
        loaded.a = true;
        zb entry = new zb();
        entry.a = new gc();
        return entry;
    }
}


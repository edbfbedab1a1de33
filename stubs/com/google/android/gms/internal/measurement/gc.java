/* Stand-in for a Play services phenotype internal (obfuscated gc): the shared cache and default resolver. */
package com.google.android.gms.internal.measurement;

import java.util.concurrent.ConcurrentHashMap;

public class gc {
    public static final u5_2 i = new u5_2(0, new ConcurrentHashMap());
    public static final yb_2 j = new yb_2();
}


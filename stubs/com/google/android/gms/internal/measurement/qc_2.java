/* Stand-in for a Play services phenotype listener list (obfuscated qc_2, not served). */
package com.google.android.gms.internal.measurement;

import java.util.concurrent.CopyOnWriteArrayList;

public class qc_2 {
    public final CopyOnWriteArrayList f = new CopyOnWriteArrayList();
}

/* Stand-in for a Play services phenotype internal (obfuscated u5_2): a holder of a map or callback. */
package com.google.android.gms.internal.measurement;

public class u5_2 {
    public final int kind;
    public final Object b;

    public u5_2(int kind, Object b) {
        this.kind = kind;
        this.b = b;
    }
}


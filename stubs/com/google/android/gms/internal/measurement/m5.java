/* Stand-in for a Play services phenotype client (obfuscated m5, not served): c holds the listeners
 * (f), b is told once per update (a). */
package com.google.android.gms.internal.measurement;

public class m5 {
    public final qc_2 c = new qc_2();
    public Object b;
}

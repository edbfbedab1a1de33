/* Stand-in for a Play services phenotype update callback (obfuscated tc_2, not served): a = run. */
package com.google.android.gms.internal.measurement;

public interface tc_2 {
    void a();
}

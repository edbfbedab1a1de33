/* Stand-in for a Play services phenotype internal (obfuscated zb): a resolved entry. */
package com.google.android.gms.internal.measurement;

public class zb {
    public Object a;
}


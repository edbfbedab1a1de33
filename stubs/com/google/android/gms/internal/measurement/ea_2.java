/* Stand-in for a Play services phenotype internal (obfuscated ea_2): the context it carries. */
package com.google.android.gms.internal.measurement;

import android.content.Context;

public class ea_2 {
    public Context b;
}


/* Stand-in for a Play services phenotype internal (obfuscated yb_2): the key resolver. */
package com.google.android.gms.internal.measurement;

import android.content.Context;

public class yb_2 {
    public Object a(Context context) {
        return context.getPackageName();
    }
}


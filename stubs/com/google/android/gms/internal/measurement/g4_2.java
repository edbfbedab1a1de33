/* Stand-in for a Play services measurement flag holder (obfuscated g4_2, not served): b.a supplies
 * the i4_2 flag set. */
package com.google.android.gms.internal.measurement;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class g4_2 {
    public static final g4_2 b = new g4_2();
    public final Supplier<Object> a = Suppliers.ofInstance((Object) new i4_2());
}

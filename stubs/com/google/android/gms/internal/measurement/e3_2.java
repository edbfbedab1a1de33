/* Stand-in for a Play services measurement flag holder (obfuscated e3_2, not served): b.a supplies
 * the g3_2 flag set. */
package com.google.android.gms.internal.measurement;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class e3_2 {
    public static final e3_2 b = new e3_2();
    public final Supplier<Object> a = Suppliers.ofInstance((Object) new g3_2());
}

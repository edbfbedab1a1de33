/* Stand-in for a Play services measurement flag holder (obfuscated z4_2, not served): b.a supplies
 * the b5 flag set. */
package com.google.android.gms.internal.measurement;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class z4_2 {
    public static final z4_2 b = new z4_2();
    public final Supplier<Object> a = Suppliers.ofInstance((Object) new b5());
}

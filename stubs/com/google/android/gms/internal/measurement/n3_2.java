/* Stand-in for a Play services measurement flag holder (obfuscated n3_2, not served): b.a supplies
 * the p3_2 flag set. */
package com.google.android.gms.internal.measurement;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class n3_2 {
    public static final n3_2 b = new n3_2();
    public final Supplier<Object> a = Suppliers.ofInstance((Object) new p3_2());
}

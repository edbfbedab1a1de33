/* Stand-in for a Play services measurement flag holder (obfuscated h3_2, not served): b.a supplies
 * the j3_2 flag set. */
package com.google.android.gms.internal.measurement;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class h3_2 {
    public static final h3_2 b = new h3_2();
    public final Supplier<Object> a = Suppliers.ofInstance((Object) new j3_2());
}

/* Stand-in for a Play services measurement flag holder (obfuscated s4_2, not served): b.a supplies
 * the u4 flag set. */
package com.google.android.gms.internal.measurement;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class s4_2 {
    public static final s4_2 b = new s4_2();
    public final Supplier<Object> a = Suppliers.ofInstance((Object) new u4());
}

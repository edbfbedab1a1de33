/* Stand-in for a Play services measurement flag holder (obfuscated o2_2, not served): b.a supplies
 * the q2_2 flag set. */
package com.google.android.gms.internal.measurement;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class o2_2 {
    public static final o2_2 b = new o2_2();
    public final Supplier<Object> a = Suppliers.ofInstance((Object) new q2_2());
}

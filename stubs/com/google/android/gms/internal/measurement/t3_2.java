/* Stand-in for a Play services measurement flag holder (obfuscated t3_2, not served): b.a supplies
 * the w3_2 flag set. */
package com.google.android.gms.internal.measurement;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class t3_2 {
    public static final t3_2 b = new t3_2();
    public final Supplier<Object> a = Suppliers.ofInstance((Object) new w3_2());
}

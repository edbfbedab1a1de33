/* Stand-in for a Play services measurement flag holder (obfuscated j4_2, not served): b.a supplies
 * the l4 flag set. */
package com.google.android.gms.internal.measurement;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class j4_2 {
    public static final j4_2 b = new j4_2();
    public final Supplier<Object> a = Suppliers.ofInstance((Object) new l4());
}

/* Stand-in for a Play services measurement flag-set holder (obfuscated a4_2, not served): b
 * supplies the c4_2 flag set. */
package com.google.android.gms.internal.measurement;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class a4_2 {
    public static final Supplier<Object> b = Suppliers.ofInstance((Object) new c4_2());
}

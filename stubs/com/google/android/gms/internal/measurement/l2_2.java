/* Stand-in for a Play services measurement flag-set holder (obfuscated l2_2, not served): b
 * supplies the n2_2 flag set. */
package com.google.android.gms.internal.measurement;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class l2_2 {
    public static final Supplier<Object> b = Suppliers.ofInstance((Object) new n2_2());
}

/* Stand-in for a Play services measurement flag set (obfuscated g3_2, not served): its flags answer
 * their default values. */
package com.google.android.gms.internal.measurement;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class g3_2 implements f3_2 {
    public static final Supplier<Object> b = Suppliers.ofInstance((Object) Boolean.FALSE);
}

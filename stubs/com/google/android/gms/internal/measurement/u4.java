/* Stand-in for a Play services measurement flag set (obfuscated u4, not served): its flags answer
 * their default values. */
package com.google.android.gms.internal.measurement;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class u4 implements t4_2 {
    public static final Supplier<Object> a = Suppliers.ofInstance((Object) Boolean.FALSE);
}

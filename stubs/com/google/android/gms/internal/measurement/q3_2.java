/* Stand-in for a Play services measurement flag holder (obfuscated q3_2, not served): b.a supplies
 * the s3 flag set. */
package com.google.android.gms.internal.measurement;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class q3_2 {
    public static final q3_2 b = new q3_2();
    public final Supplier<Object> a = Suppliers.ofInstance((Object) new s3());
}

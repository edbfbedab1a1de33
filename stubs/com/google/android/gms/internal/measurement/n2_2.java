/* Stand-in for a Play services measurement flag set (obfuscated n2_2, not served): a is its flag
 * factory; b, f and h make boolean, long and string flags that answer their default values. */
package com.google.android.gms.internal.measurement;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public class n2_2 {
    public static final n2_2 a = new n2_2();

    public Supplier<Object> b(int index, String name, boolean defaultValue) {
        return Suppliers.ofInstance((Object) defaultValue);
    }

    public Supplier<Object> f(int index, long defaultValue, String name) {
        return Suppliers.ofInstance((Object) defaultValue);
    }

    public Supplier<Object> h(int index, String name, String defaultValue) {
        return Suppliers.ofInstance((Object) defaultValue);
    }
}

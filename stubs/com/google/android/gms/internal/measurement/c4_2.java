/* Stand-in for a Play services measurement flag set (obfuscated c4_2, not served): a is its flag
 * factory, the same one n2_2 uses. */
package com.google.android.gms.internal.measurement;

public final class c4_2 {
    public static final n2_2 a = n2_2.a;
}

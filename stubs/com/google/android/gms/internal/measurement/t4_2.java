/* Stand-in for a Play services measurement flag-set interface (obfuscated t4_2, not served). */
package com.google.android.gms.internal.measurement;

public interface t4_2 {
}

/* Stand-in for a Play services measurement flag-set interface (obfuscated r3_2, not served). */
package com.google.android.gms.internal.measurement;

public interface r3_2 {
}

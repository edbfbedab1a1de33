/* Stand-in for a Play services measurement flag-set interface (obfuscated v3_2, not served). */
package com.google.android.gms.internal.measurement;

public interface v3_2 {
}

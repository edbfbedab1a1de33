/* Stand-in for a Play services measurement flag-set interface (obfuscated k4_2, not served). */
package com.google.android.gms.internal.measurement;

public interface k4_2 {
}

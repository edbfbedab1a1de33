/* Stand-in for a Play services measurement flag-set interface (obfuscated p2_2, not served). */
package com.google.android.gms.internal.measurement;

public interface p2_2 {
}

/* Stand-in for a Play services measurement flag-set interface (obfuscated a5_2, not served). */
package com.google.android.gms.internal.measurement;

public interface a5_2 {
}

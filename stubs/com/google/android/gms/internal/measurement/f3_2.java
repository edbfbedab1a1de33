/* Stand-in for a Play services measurement flag-set interface (obfuscated f3_2, not served). */
package com.google.android.gms.internal.measurement;

public interface f3_2 {
}

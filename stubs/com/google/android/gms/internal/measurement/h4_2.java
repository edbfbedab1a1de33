/* Stand-in for a Play services measurement flag-set interface (obfuscated h4_2, not served). */
package com.google.android.gms.internal.measurement;

public interface h4_2 {
}

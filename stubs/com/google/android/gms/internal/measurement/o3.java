/* Stand-in for a Play services measurement flag-set interface (obfuscated o3, not served). */
package com.google.android.gms.internal.measurement;

public interface o3 {
}

/* Stand-in for a Play services measurement flag-set interface (obfuscated i3_2, not served). */
package com.google.android.gms.internal.measurement;

public interface i3_2 {
}

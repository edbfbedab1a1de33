/*
 * Stand-in for a Play services internal supplier interface (obfuscated, not served here).
 */
package com.google.android.gms.internal.playcore_hsdp;

public interface c_2 {
    Object a();
}
